/*
 * Maps a list index to the content type of the item there; with NullContentTypeLambda every index
 * yields null.
 */
package com.gartevio.guoxue.ui.book

internal class ItemContentTypeLambda(private val contentType: NullContentTypeLambda, private val items: List<*>) : (Int) -> Any? {

    override fun invoke(v: Int): Any? {
        return contentType.invoke(items[v])
    }
}
