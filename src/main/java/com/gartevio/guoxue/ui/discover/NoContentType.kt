/*
 * Content-type function that ignores the course it is given and returns null for every item.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem

internal object NoContentType : (CourseListItem) -> Any? {
    override fun invoke(item: CourseListItem): Any? = null
}
