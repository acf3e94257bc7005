/*
 * Turns a list index into the key computed for the item there; an index outside items throws.
 */
package com.gartevio.guoxue.shop

/**
 * 按下标取出列表条目，再交给 [key] 计算该条目的 key。
 */
internal class IndexedKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
