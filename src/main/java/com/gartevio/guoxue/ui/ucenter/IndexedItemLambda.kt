/*
 * Turns a per-element contentType lambda into an index-based one by reading items[index].
 */
package com.gartevio.guoxue.ui.ucenter

class IndexedItemLambda(
    val contentType : (Any?) -> Any?,           // 按列表元素取 contentType 的 lambda
    val items : List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
