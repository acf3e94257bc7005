/*
 * Adapts a per-item content-type function to index-based lookup over a fixed list.
 */
package com.gartevio.guoxue.shop

class ItemMappingLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
