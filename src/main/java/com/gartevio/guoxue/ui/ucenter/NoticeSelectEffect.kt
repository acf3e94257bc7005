package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Loading runs first and suspends, so the selection below works on the freshly loaded list and
 * rechecks isActive afterwards.
 */
internal suspend fun CoroutineScope.NoticeSelectEffect(
    loading: androidx.compose.runtime.MutableState<Boolean>,
    notices: androidx.compose.runtime.MutableState<List<NoticeItem>>,
    page: androidx.compose.runtime.MutableState<Int>,
    hasMore: androidx.compose.runtime.MutableState<Boolean>,
    errorMsg: androidx.compose.runtime.MutableState<String?>,
    selectedId: androidx.compose.runtime.MutableState<Int?>,
    mode: LayoutMode,
    asTabRoot: Boolean,
    nav: NavActions,
) {
    loadNotices(loading, notices, page, hasMore, errorMsg)
    // Auto-select: only while still active, in split mode as tab root.
    // Pick the item matching the current detail route, or fall back to the
    // first one (navigating to its route, if it has one).
    if (isActive && mode == LayoutMode.SPLIT && asTabRoot) {
        val current = nav.currentDetail.value
        // A detail is already open, so only the highlight is synced and nothing navigates. If no
        // notice matches, selectedId keeps its old value.
        if (current != null) {
            notices.value.firstOrNull {
                it.courseRouteOf() == current
            }?.let { selectedId.value = it.id }
        } else {
            notices.value.firstOrNull()?.let { first ->
                first.courseRouteOf()?.let {
                    selectedId.value = first.id
                    nav.select(it)
                }
            }
        }
    }
}
