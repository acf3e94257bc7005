/*
 * Routes a task click: exam-like types open the exam screen, and any other task becomes a
 * selection only when it is unlocked and not already selected.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class ItemClickHandler(
    private val navigator: NavActions,
    private val currentId: Int,
    private val onSelect: (Int) -> Unit
) : (CatalogTask) -> Unit {
    override fun invoke(clicked: CatalogTask) {
        // Exam types navigate even when the task is locked, because the lock checks sit only in
        // the else branch.
        if (clicked.type == "testpaper" || clicked.type == "homework" || clicked.type == "exercise") {
            navigator.push(NavDestination.Exam(clicked.id, clicked.type))
        } else if (clicked.myStatus != "locked" && clicked.state != "seqlock" && clicked.id != currentId) {
            onSelect(clicked.id)
        }
    }
}
