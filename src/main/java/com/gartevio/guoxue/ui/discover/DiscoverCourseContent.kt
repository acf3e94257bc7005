/*
 * Composable that draws one course card through CourseInfo, building the card's click handler by
 * passing onSelect and the fixed route to RouteSelectAction2.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.common.CourseInfo

/** Course card content; a click selects [route]. */
internal class DiscoverCourseContent(private val course: com.gartevio.guoxue.data.CourseListItem, private val onSelect: (com.gartevio.guoxue.ui.nav.NavDestination) -> Unit, private val route: com.gartevio.guoxue.ui.nav.NavDestination.CourseDetail) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        CourseInfo(course = course, onClick = RouteSelectAction2(onSelect, route))
    }
}
