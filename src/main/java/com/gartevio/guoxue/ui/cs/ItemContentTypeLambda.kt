/*
 * Looks up the item at an index and returns what contentType yields for it.
 */
package com.gartevio.guoxue.ui.cs

internal class ItemContentTypeLambda(
    private val contentType: NullContentTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? = contentType(items[value])
}
