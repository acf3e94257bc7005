/*
 * Turns an item-based content-type lookup into an index-based one; an index outside the items list
 * throws from the list access.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem

internal class ExamContentTypeIndex(private val contentType: (ExamItem) -> Any?, private val items: List<ExamItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
