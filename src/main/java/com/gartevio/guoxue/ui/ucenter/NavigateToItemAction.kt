/*
 * Pushes a redo destination holding only this item's question id each time it is invoked, for use
 * as a card's redo click handler.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 跳转到重做页 */
internal class NavigateToItemAction(
    private val nav: NavActions,
    private val item: WrongbookItem,
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Redo(listOf(item.question_id)))
    }
}
