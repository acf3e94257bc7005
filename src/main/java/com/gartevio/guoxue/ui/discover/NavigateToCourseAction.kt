/*
 * Click handler that opens the course detail screen for one MingshiCourse, passing its id as a
 * string, e.g. id 42 becomes "42".
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class NavigateToCourseAction(
    private val nav: NavActions,
    private val course: MingshiCourse,
) : () -> Unit {
    override fun invoke() {
        val id = course.id.toString()
        nav.push(NavDestination.CourseDetail(id))
    }
}
