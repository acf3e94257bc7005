/*
 * Maps a lazy-list index to a content type by applying contentType to items[index].
 */
package com.gartevio.guoxue.shop

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<MallAddress>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
