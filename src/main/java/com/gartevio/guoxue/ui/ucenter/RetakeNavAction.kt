/*
 * Click handler that pushes the Redo destination, built by ParamListFactory.ofId from the item's
 * questionId; CourseItemContent remembers one per nav and item.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlin.jvm.functions.Function0
import util.ParamListFactory

class RetakeNavAction(
    private val nav: NavActions,
    private val item: WrongbookItem
) : Function0<Unit> {
    override fun invoke() {
        nav.push(NavDestination.Redo(ParamListFactory.ofId(item.questionId)))
    }
}
