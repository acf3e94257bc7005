/*
 * Asks the server to mark one notice as read, then updates the shared list to match.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.data.NoticeRepo
import com.gartevio.guoxue.data.SafeRequestRepo

internal suspend fun MarkNoticeReadAction(item: NoticeItem, notices: androidx.compose.runtime.MutableState<List<NoticeItem>>) {
    val r = SafeRequestRepo.callSafely { NoticeRepo.api.setRead(item.id) }
    if (r.isSuccess) {
        // Runs only on success and builds a new list, swapping just the entries whose id matches;
        // on failure the list is left unchanged.
        notices.value = notices.value.map { if (it.id == item.id) it.copyAsRead() else it }
    }
}
