/*
 * Emits one CourseItemContent per notice, keyed by id, so ids must be unique. The selection, click
 * callback, secondary list and navigation are handed to every item unchanged.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.ui.nav.NavActions

private fun LazyListScope.NoticeSectionListContent(
    items: List<NoticeItem>,
    selectedId: Int?,
    onItemClick: (NoticeItem) -> Unit,
    secondaryItems: List<NoticeItem>,
    nav: NavActions,
) {
    items(items, key = { it.id }) { n ->
        CourseItemContent(n, selectedId, onItemClick, secondaryItems, nav)
    }
}
