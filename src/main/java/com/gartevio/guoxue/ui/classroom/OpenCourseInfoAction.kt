/*
 * Click handler that pushes the course detail screen for one scheduled course.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ClassScheduleCourse
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenCourseInfoAction(
    private val nav: NavActions,
    private val c: ClassScheduleCourse,
) : () -> Unit {
    override fun invoke() {
        // course_set_id is handed over in string form through toString.
        nav.push(NavDestination.CourseDetail(c.course_set_id.toString()))
    }
}
