/*
 * Maps an index to a content type through EmptyItemTypeLambda, so every item yields null.
 */
package com.gartevio.guoxue.ui.classroom

class ItemContentTypeLambda(
    private val contentType: EmptyItemTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
