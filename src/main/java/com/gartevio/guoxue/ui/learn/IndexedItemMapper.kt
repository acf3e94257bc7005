/*
 * Maps an index to the content type of the item at that position in items.
 */
package com.gartevio.guoxue.ui.learn

internal class IndexedItemMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any?{

    override operator fun invoke(key: Int): Any? {
        return contentType(items[key])
    }
}
