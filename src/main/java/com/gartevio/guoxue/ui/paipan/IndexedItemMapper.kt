/*
 * Maps a list index to the content type of the item at that index, using the given contentType
 * function.
 */
package com.gartevio.guoxue.ui.paipan

internal class IndexedItemMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
