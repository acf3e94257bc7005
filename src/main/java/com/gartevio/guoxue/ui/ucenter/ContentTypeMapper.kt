/*
 * Maps an index to the content type computed from the list item at that position.
 */
package com.gartevio.guoxue.ui.ucenter

internal class ContentTypeMapper(
    private val contentType: none_contentType,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
