/*
 * Starts a search load for the keyword last stored in lastKeyword, handing every shared loading,
 * paging, result and total state to loadResultPage.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import java.util.concurrent.atomic.AtomicInteger

suspend fun searchLoadSuspend(
    lastKeyword: MutableState<String>,
    requestSeq: AtomicInteger,
    loading: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    page: MutableState<Int>,
    endReached: MutableState<Boolean>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>
) {
    // lastKeyword.value is read at call time, so the load uses whichever keyword was stored most
    // recently.
    loadResultPage(requestSeq, loading, loadingMore, page, endReached, items, total, lastKeyword.value, false)
}
