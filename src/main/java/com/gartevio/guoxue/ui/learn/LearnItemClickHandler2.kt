/*
 * Routes a tapped task. Testpaper, homework and exercise tasks push an Exam destination even when
 * locked. Other locked tasks are ignored, and any remaining task calls onSwitchTask unless it is
 * already current.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class LearnItemClickHandler2(
    private val nav: NavActions,
    private val currentTaskId: Int,
    private val onSwitchTask: (Int) -> Unit,
) : (CatalogTask) -> Unit {
    override fun invoke(p1: CatalogTask) {
        if (p1.type == "testpaper" || p1.type == "homework" || p1.type == "exercise") {
            nav.push(NavDestination.Exam(p1.id, p1.type))
        } else if (p1.myStatus == "locked" || p1.state == "seqlock") {
            // Locked tasks cannot be opened
        } else if (p1.id != currentTaskId) {
            onSwitchTask(p1.id)
        }
    }
}
