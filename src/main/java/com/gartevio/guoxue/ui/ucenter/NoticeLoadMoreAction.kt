/*
 * Fetches the next page of notices, 20 per page, and appends it to the shared list.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.data.SafeRequestRepo

internal suspend fun NoticeLoadMoreAction(page: androidx.compose.runtime.MutableState<Int>, notices: androidx.compose.runtime.MutableState<List<NoticeItem>>, hasMore: androidx.compose.runtime.MutableState<Boolean>, loadingMore: androidx.compose.runtime.MutableState<Boolean>) {
    val nextPage = page.value + 1
    val moored = SafeRequestRepo.callSafely { NoticeApi.list(nextPage, 20) }
    if (moored.isSuccess) {
        val more = moored.data ?: emptyList()
        notices.value = notices.value + more
        // The page counter advances only after a successful fetch, so a failed load retries the
        // same page.
        page.value = nextPage
        // A full page may mean more pages follow: 20 results keep hasMore true, while 7 set it
        // false.
        hasMore.value = more.size >= 20
    }
    // This runs on failure too, so the loading flag is always released.
    loadingMore.value = false
}
