/*
 * Content type of the item at an index, computed from the item alone.
 */
package com.gartevio.guoxue.ui.discover

class ItemContentTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? { return contentType(items[index]) }
}
