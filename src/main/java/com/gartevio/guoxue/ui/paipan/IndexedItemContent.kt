/*
 * Maps an index to its item's content type; an index outside items throws.
 */
package com.gartevio.guoxue.ui.paipan

// 按下标取出 items 里的那一项,再交给 contentType 算出内容类型。
internal class IndexedItemContent<
    T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
