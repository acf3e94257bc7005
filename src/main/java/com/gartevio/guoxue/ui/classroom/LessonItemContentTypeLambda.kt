/*
 * Maps an index to a content type by passing items[index] to EmptyLessonTypeLambda, giving null.
 */
package com.gartevio.guoxue.ui.classroom

class LessonItemContentTypeLambda(
    private val contentType: EmptyLessonTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
