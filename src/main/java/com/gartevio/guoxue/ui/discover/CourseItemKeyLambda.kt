/*
 * Resolves an index to its item and returns the key ItemKeyMapper produces for that item.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.course.ItemKeyMapper

internal class CourseItemKeyLambda(
    private val key: ItemKeyMapper,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? = key(items[value])
}
