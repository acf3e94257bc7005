/*
 * When invoked, pushes the course detail destination for this course, with its id turned into a
 * string.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavToCourseDetailClick(val course: CourseListItem, val nav: NavActions) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.CourseDetail(course.id.toString()))
    }
}
