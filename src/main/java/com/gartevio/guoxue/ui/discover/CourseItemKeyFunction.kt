/*
 * Adapts a per-item key lambda to an index-based lookup over a fixed list.
 */
package com.gartevio.guoxue.ui.discover

class CourseItemKeyFunction<T>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
