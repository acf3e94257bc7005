/*
 * Adapts a per-item contentType function into an index lookup for lazy lists; an index outside the
 * list throws.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.TeacherItem

/**
 * 按下标取出列表项并计算其 contentType。
 */
class ItemContentTypeLambda(
    private val contentType: (TeacherItem) -> Any?,
    private val items: List<TeacherItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
