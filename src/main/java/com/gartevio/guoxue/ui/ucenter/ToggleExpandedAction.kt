/*
 * Flips one question id in or out of the shared expanded set. Each call assigns a new Set, so
 * composables reading the state see the change.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.WrongbookItem

/** 折叠/展开切换 */
internal class ToggleExpandedAction(
    private val item: WrongbookItem,
    private val expandedIds: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        val id = item.question_id
        expandedIds.value = if (id in expandedIds.value) {
            expandedIds.value - id
        } else {
            expandedIds.value + id
        }
    }
}
