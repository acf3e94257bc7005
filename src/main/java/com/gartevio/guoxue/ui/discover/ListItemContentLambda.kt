/*
 * Looks up the item at an index and passes it to the given contentType.
 */
package com.gartevio.guoxue.ui.discover

/**
 * 按下标取出列表项并计算其 contentType。
 */
class ListItemContentLambda(
    private val contentType: ItemContentType,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
