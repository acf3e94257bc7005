/*
 * Content-type function that returns null for any item, so all items share one content type.
 */
package com.gartevio.guoxue.ui.exam

internal object ExamNullContentType : Function1<Any, Any?> {
    override fun invoke(item: Any): Any? = null
}
