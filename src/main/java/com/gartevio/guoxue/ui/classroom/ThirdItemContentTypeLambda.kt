/*
 * Maps an index to a content type through EmptyHomeworkTypeLambda, so every item yields null.
 */
package com.gartevio.guoxue.ui.classroom

class ThirdItemContentTypeLambda(
    private val contentType: EmptyHomeworkTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
