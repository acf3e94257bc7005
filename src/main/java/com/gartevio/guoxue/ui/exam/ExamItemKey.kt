/*
 * Maps a list index to the key of the item at that position by calling key on it.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem

internal class ExamItemKey(private val key: (ExamItem) -> Any, private val items: List<ExamItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
