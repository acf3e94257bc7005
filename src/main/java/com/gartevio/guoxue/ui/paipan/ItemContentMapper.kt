/*
 * Maps a list index to the content type of the item at that index.
 */
package com.gartevio.guoxue.ui.paipan

class ItemContentMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
