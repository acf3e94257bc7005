/*
 * Renders the course at a lazy list index inside HighlightContainer, which is marked selected when
 * the current destination matches that course's detail route.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.NavDestination

internal class CategoryTabItem(
    private val items: List<CourseListItem>,
    private val selected: NavDestination?,
    private val onSelect: (NavDestination) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // The route is rebuilt from the item's id as a string on each call and compared with ==
        // against selected.
        val route = NavDestination.CourseDetail(id = item.id.toString())
        HighlightContainer(
            selected == route,
            DiscoverCourseContent(item, onSelect, route),
        )
    }
}
