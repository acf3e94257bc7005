/*
 * When invoked, pushes the teacher detail destination, handing over the teacher's id unchanged.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavToTopicClick(val nav: NavActions, val teacher: TeacherItem) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.TeacherDetail(teacher.id))
    }
}
