/*
 * Binds one case item to a pick callback so it can be passed on as a no-argument action.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziCaseItem

class PickItemAction(
    private val onPick: Function1<BaziCaseItem, Unit>,
    private val item: BaziCaseItem
) : () -> Unit {
    override fun invoke() {
        onPick(item)
    }
}
