/*
 * Opens the course detail screen for the record's courseSetId, converted to a string, through the
 * navigator's current detail handler.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CourseRecordItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavigateToNoteAction(
    private val nav: NavActions,
    private val h: CourseRecordItem,
) : () -> Unit {
    override fun invoke() {
        nav.currentDetail().invoke(NavDestination.CourseDetail(h.courseSetId.toString()))
    }
}
