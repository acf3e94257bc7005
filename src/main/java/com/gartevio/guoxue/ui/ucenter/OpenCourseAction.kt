/*
 * Callable object that opens the course detail screen for a favourite, passing its course_set_id
 * as a string.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenCourseAction(private val nav: NavActions, private val fav: FavItem) : () -> Unit {
    override fun invoke() {
        nav.push(
            NavDestination.CourseDetail(fav.course_set_id.toString()),
        )
    }
}
