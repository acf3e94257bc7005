/*
 * Captures a course-detail destination so that a no-argument click handler can pass it to
 * onSelect.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.nav.NavDestination

internal class RouteSelectAction2(
    private val onSelect: (NavDestination) -> Unit,
    private val route: NavDestination.CourseDetail,
) : () -> Unit {
    override fun invoke() = onSelect(route)
}
