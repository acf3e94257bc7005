/*
 * Turns a list index into a content type by applying the given function to items[index].
 */
package com.gartevio.guoxue.ui.discover

internal class IndexedContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
