/*
 * A callback that pushes the BaziHepan destination for the captured item's id; a null id is sent
 * as 0.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

private class NavigateToCaseAction(
    private val nav: NavActions,
    private val h: BaziHepanItem,
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.BaziHepan(h.id ?: 0))
    }
}
