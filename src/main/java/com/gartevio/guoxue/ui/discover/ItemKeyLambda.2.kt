/*
 * Turns a per-item key function into an index lookup; lazy-list keys must be unique within one
 * list.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.TeacherItem

/**
 * 按下标取出列表项并计算其 key。
 */
class ItemKeyLambda(
    private val key: (TeacherItem) -> Any,
    private val items: List<TeacherItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
