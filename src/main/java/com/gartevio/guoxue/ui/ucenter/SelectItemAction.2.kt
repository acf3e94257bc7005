/*
 * Click handler that passes the item's question_id to onSelect; CourseItemContent remembers it per
 * onSelect and item.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.WrongbookItem
import kotlin.jvm.functions.Function0

class SelectItemAction(
    private val onSelect: (Int) -> Unit,
    private val item: WrongbookItem
) : Function0<Unit> {
    override fun invoke() {
        onSelect(item.question_id)
    }
}
