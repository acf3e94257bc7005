/*
 * A composable content lambda that draws ShelfButton with the captured callback.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composer

class ShelfButtonContent(
    private val onOpenShelf: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        ShelfButton(onOpenShelf)
    }
}
