/*
 * Applies contentType to the item at the given index and returns the result.
 */
package com.gartevio.guoxue.ui.ucenter

internal class ContentTypeMapperAlt(
    private val contentType: none_contentTypeAlt,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
