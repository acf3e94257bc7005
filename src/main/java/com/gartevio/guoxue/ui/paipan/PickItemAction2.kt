package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.HepanItem

/**
 * Binds one item to onPick as a no-argument callback for click handlers.
 */
internal class PickItemAction2(
    private val onPick: (HepanItem) -> Unit, private val item: HepanItem,
) : () -> Unit {
    override fun invoke() { onPick(item) }
}
