/*
 * Looks up the item at an index and returns what contentType yields for that item.
 */
package com.gartevio.guoxue.ui.discover

internal class CourseContentTypeLambda(
    private val contentType: NullResultLambda3,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? = contentType(items[value])
}
