/*
 * A function object that passes its stored item to onPick when invoked.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziHepanItem

internal class PickItemAction2(
    private val onPick: (BaziHepanItem) -> Unit, private val item: BaziHepanItem,
) : () -> Unit {
    override fun invoke() { onPick(item) }
}
