/*
 * Turns a list index into an item key by applying the MappingFunction to the course at that index;
 * an index outside the list throws.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.MappingFunction

internal class ItemKeyByIndex(
    private val key: MappingFunction,
    private val items: List<CourseListItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
