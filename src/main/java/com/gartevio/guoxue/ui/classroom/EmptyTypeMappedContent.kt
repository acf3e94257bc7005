/*
 * Turns a list index into a content type by passing items[index] to EmptyContentTypeLambda, so the
 * result is null.
 */
package com.gartevio.guoxue.ui.classroom

class EmptyTypeMappedContent(
    private val contentType: EmptyContentTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
