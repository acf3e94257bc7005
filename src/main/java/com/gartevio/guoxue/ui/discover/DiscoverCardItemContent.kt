/*
 * Shows one course from a list as a course card, and tapping it calls nav.goCourseDetail with that
 * course's id.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseInfo
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * 发现页：课程卡列表 item content。
 */
@Composable
fun LazyItemScope.DiscoverCardItemContent(
    nav: NavActions,
    items: List<CourseListItem>,
    index: Int,
) {
    // The index must be within items, or List.get throws.
    val item = items[index]
    CourseInfo(item) { nav.goCourseDetail(item.id) }
}
