/*
 * Maps a list index to a content type: it reads the item at that index, then returns null for
 * every index.
 */
package com.gartevio.guoxue.ui.paipan

class ItemContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
