/*
 * Looks up the item at an index and yields null.
 */
package com.gartevio.guoxue.ui.discover

class NullItemSlot(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? { items[index]; return null }
}
