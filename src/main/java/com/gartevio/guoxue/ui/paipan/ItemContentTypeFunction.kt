/*
 * Maps a list index to a content type, returning null for every valid index.
 */
package com.gartevio.guoxue.ui.paipan

class ItemContentTypeFunction(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
