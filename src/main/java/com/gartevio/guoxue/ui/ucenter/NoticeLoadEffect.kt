/*
 * Passes the five caller-owned state holders unchanged to loadNotices and suspends until it
 * returns, with no selection step afterwards.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.NoticeItem

internal suspend fun NoticeLoadEffect(
    loading: androidx.compose.runtime.MutableState<Boolean>,
    notices: androidx.compose.runtime.MutableState<List<NoticeItem>>,
    page: androidx.compose.runtime.MutableState<Int>,
    hasMore: androidx.compose.runtime.MutableState<Boolean>,
    errorMsg: androidx.compose.runtime.MutableState<String?>,
) {
    loadNotices(loading, notices, page, hasMore, errorMsg)
}
