/*
 * Click handler that opens the learning screen for a live lesson, passing its task_id and plan_id
 * in that order.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ClassScheduleLive
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenLessonAction(
    private val nav: NavActions,
    private val lv: ClassScheduleLive,
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Learn(lv.task_id, lv.plan_id))
    }
}
