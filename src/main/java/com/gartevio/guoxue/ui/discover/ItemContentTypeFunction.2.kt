/*
 * Looks up content type by index, and its NullKeyFunction source makes every result null.
 */
package com.gartevio.guoxue.ui.discover

class ItemContentTypeFunction(
    private val contentType: NullKeyFunction,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
