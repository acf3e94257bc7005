/*
 * Zero-argument callback that passes its stored catalog item to onConsult and returns Unit, used
 * as a card's consult action.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ClassroomCatalogItem

class ConsultClickAction(
    private val onConsult: (ClassroomCatalogItem) -> Unit,
    private val c: ClassroomCatalogItem
) : Function0<Any?> {
    override fun invoke(): Any? {
        onConsult(c)
        return Unit
    }
}
