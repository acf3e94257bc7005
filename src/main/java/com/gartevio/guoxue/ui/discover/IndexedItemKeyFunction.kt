/*
 * Computes the list key of an index from both the index and its item.
 */
package com.gartevio.guoxue.ui.discover

class IndexedItemKeyFunction(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? { return key(index, items[index]) }
}
