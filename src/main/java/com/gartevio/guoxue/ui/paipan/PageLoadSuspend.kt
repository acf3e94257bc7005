/*
 * Wraps a call to loadPage as a suspend CoroutineScope lambda, so a coroutine can be launched to
 * fetch more records while passing all the shared list state through unchanged.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.RecordItem
import kotlinx.coroutines.CoroutineScope

class PageLoadSuspend(
    private val pageSize: Int,
    private val page: MutableIntState,
    private val ticket: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val typeKey: MutableState<String>,
    private val groupFilter: MutableState<Int?>,
    private val submittedKeyword: MutableState<String>,
    private val sortAsc: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val total: MutableIntState,
    private val items: MutableState<List<RecordItem>>,
    private val ctx: Context,
) : suspend CoroutineScope.() -> Unit {
    // Loads the page after the current one.
    override suspend fun invoke(scope: CoroutineScope) {
        // page is read when the lambda runs, not when it is built, so a reused instance still asks
        // for the page after the current one.
        loadPage(pageSize, ticket, loading, typeKey, groupFilter, submittedKeyword, sortAsc, loaded, total, page, items, ctx, page.intValue + 1)
    }
}
