/*
 * Lazy-list item renderer that looks up the course at the given index and shows it with
 * CourseInfo, whose click opens that course through OpenCourseAction.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseInfo
import com.gartevio.guoxue.ui.nav.NavActions

internal class DiscoverItemContent(
    private val nav: NavActions,
    private val items: List<CourseListItem>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // remember keyed on nav and item keeps the same click object across recompositions until
        // either key changes, so CourseInfo is handed a stable onClick.
        CourseInfo(
            course = item,
            onClick = remember(nav, item) { OpenCourseAction(item, nav) },
        )
    }
}
