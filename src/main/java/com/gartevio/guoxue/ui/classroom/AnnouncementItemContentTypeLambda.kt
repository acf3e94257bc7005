/*
 * Turns a list index into a content type by passing items[index] to EmptyAnnouncementTypeLambda,
 * which always yields null.
 */
package com.gartevio.guoxue.ui.classroom

class AnnouncementItemContentTypeLambda(
    private val contentType: EmptyAnnouncementTypeLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
