/*
 * Click handler for one fixed keyword that hands the whole search screen's state to submitSearch.
 * It owns no search logic: it writes the keyword into the query state and forwards the controller,
 * the results, paging, loading, error and filter states, the coroutine scope and the shared
 * request counter. The states are typed MutableState<*>, so this class can only pass them on,
 * never read them. The counter object is passed through, not copied, so submitSearch works on the
 * same counter as whoever built this action.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

internal class SearchKeywordAction(
    private val keyword: String,
    private val query: MutableState<String>,
    private val controller: A0.R1_2,
    private val scope: CoroutineScope,
    private val results: MutableState<*>,
    private val page: MutableState<*>,
    private val hasMore: MutableState<*>,
    private val loading: MutableState<*>,
    private val loadingMore: MutableState<*>,
    private val error: MutableState<*>,
    private val requestCounter: AtomicInteger,
    private val searched: MutableState<*>,
    private val total: MutableState<*>,
    private val sort: MutableState<*>,
    private val category: MutableState<*>,
    private val level: MutableState<*>,
    private val price: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // Put the chosen keyword into the query field, then run the search with it
        query.value = keyword
        // submitSearch receives the query state rather than the keyword, which is why the
        // assignment above must come first; the argument order also differs from the constructor
        // order, with scope and requestCounter last.
        submitSearch(
            controller,
            query,
            results,
            page,
            hasMore,
            loading,
            loadingMore,
            error,
            searched,
            total,
            sort,
            category,
            level,
            price,
            scope,
            requestCounter,
        )
    }
}
