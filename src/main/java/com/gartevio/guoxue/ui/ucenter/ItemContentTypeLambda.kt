/*
 * Turns an item content-type function into a lookup by index into the given items list.
 */
package com.gartevio.guoxue.ui.ucenter

class ItemContentTypeLambda(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
