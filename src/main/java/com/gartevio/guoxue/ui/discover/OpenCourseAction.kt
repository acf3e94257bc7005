/*
 * Click action that builds the course's detail destination from its id as a string and passes it
 * to nav.push.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class OpenCourseAction(
    private val course: CourseListItem,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.CourseDetail(course.id.toString()))
    }
}
