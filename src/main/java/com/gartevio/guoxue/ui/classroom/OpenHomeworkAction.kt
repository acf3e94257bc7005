/*
 * Click handler that opens the exam screen for a homework task, passing its task_id and the fixed
 * second argument "homework".
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ClassHomework
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenHomeworkAction(
    private val nav: NavActions,
    private val hw: ClassHomework,
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Exam(hw.task_id, "homework"))
    }
}
