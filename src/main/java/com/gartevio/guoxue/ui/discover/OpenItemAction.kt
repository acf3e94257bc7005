/*
 * Binds a MingshiItem to onOpen, giving a click lambda that takes no arguments.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem

internal class OpenItemAction(
    private val onOpen: (MingshiItem) -> Unit,
    private val it: MingshiItem,
) : () -> Unit {

    override fun invoke() {
        onOpen(it)
    }

}
