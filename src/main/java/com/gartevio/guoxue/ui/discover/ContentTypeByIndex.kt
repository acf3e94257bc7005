/*
 * Maps a list position to a content type by handing the course at that position to NoContentType,
 * so every position yields null.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem

internal class ContentTypeByIndex(
    private val contentType: NoContentType,
    private val items: List<CourseListItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
