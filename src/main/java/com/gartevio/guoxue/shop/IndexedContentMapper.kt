/*
 * Turns a list index into the content type of the item at that index; an index outside items
 * throws.
 */
package com.gartevio.guoxue.shop

/**
 * 按下标取出列表条目，再交给 [contentType] 计算该条目的内容类型。
 */
internal class IndexedContentMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
