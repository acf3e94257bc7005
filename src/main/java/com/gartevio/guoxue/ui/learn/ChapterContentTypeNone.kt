/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.learn

object ChapterContentTypeNone : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = null
}
