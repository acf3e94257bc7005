/*
 * Watches lazy-list layout snapshots and requests the next result page through loadResultPage when
 * the user nears the end of a searched list. It shares every state holder with its creator and
 * passes them on unchanged. The guard reads searched, loading, loadingMore and endReached, so no
 * request starts while one is in flight or after the end was reached.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

class LoadNextPageCollector<T>(
    private val searched: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val endReached: MutableState<Boolean>,
    private val lastKeyword: MutableState<String>,
    private val requestSeq: AtomicInteger,
    private val page: MutableState<Int>,
    private val items: MutableState<List<CourseListItem>>,
    private val total: MutableState<Int>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emitted values must be LazyListLayoutInfo; any other type makes this cast throw.
        val l = value as LazyListLayoutInfo
        // -1 when nothing is visible. With 20 items, a last visible index of 17 passes, because 17
        // >= 20 - 3.
        val last = l.visibleItemsInfo.lastOrNull()?.index ?: -1
        // Load the next page once the last visible item is within three of the list's end.
        if (searched.value && !loading.value && !loadingMore.value && !endReached.value
            && l.totalItemsCount > 0 && last >= l.totalItemsCount - 3
        ) {
            // reset = false and the last searched keyword are passed so the request continues the
            // current search.
            loadResultPage(
                requestSeq = requestSeq,
                loading = loading,
                loadingMore = loadingMore,
                page = page,
                endReached = endReached,
                items = items,
                total = total,
                keyword = lastKeyword.value,
                reset = false,
            )
        }
    }
}
