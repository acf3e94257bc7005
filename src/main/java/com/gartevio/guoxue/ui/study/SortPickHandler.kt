/*
 * Handles a sort pick: it calls onDismiss(false) first, then hands the choice to onDoing or onDone
 * according to isDoing.
 */
package com.gartevio.guoxue.ui.study

class SortPickHandler(
    val onDismiss: (Boolean) -> Unit,
    val isDoing: Boolean,
    val onDoing: (StudySortOrder) -> Unit,
    val onDone: (StudySortOrder) -> Unit
) : (StudySortOrder) -> Unit {
    override fun invoke(picked: StudySortOrder) {
        onDismiss(false)
        if (isDoing) onDoing(picked) else onDone(picked)
    }
}
