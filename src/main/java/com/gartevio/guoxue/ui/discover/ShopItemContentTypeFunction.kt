/*
 * Looks up content type by index, and its NullContentTypeFunction source makes every result null.
 */
package com.gartevio.guoxue.ui.discover

class ShopItemContentTypeFunction(
    private val contentType: NullContentTypeFunction,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
