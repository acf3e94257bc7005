/*
 * Maps a list index to its item and returns that item's content type.
 */
package com.gartevio.guoxue.ui.live

class ItemContentTypeLambda(
    private val contentType: ContentTypeLambda,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
