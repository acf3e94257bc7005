/*
 * Opens the learn screen for the record's taskId and planId through the navigator's current detail
 * handler.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CourseRecordItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavigateToNoteDetailAction(
    private val nav: NavActions,
    private val h: CourseRecordItem,
) : () -> Unit {
    override fun invoke() {
        nav.currentDetail().invoke(NavDestination.Learn(h.taskId, h.planId))
    }
}
