/*
 * Two-argument callback that switches tabState to the index p1 and then sets resetFlag to false
 * each time it is invoked.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ResetStateAltAction(
    val tabState: MutableIntState,
    val resetFlag: MutableState<Boolean>,
) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        val emptyIndex = PaipanScreenKt.EMPTY_INDEX
        tabState.intValue = p1
        val b = false
        resetFlag.value = b
    }
}
