/*
 * Adapts a text field's single-string callback to onChange by adding the item's question id.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem

internal class ExamTextChangeHandler(
    private val onChange: (Int, String) -> Unit,
    private val item: ExamItem,
) : (String) -> Unit {
    override fun invoke(text: String) = onChange(item.question.id, text)
}
