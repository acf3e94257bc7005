/*
 * Menu selection callback that stores the chosen index in selectedIndexState and closes the menu
 * by setting expandedState to false. The label string is ignored.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class MenuSelectCallback(
    val selectedIndexState: MutableIntState,
    val expandedState: MutableState<Boolean>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, unused: String) {
        selectedIndexState.intValue = index
        expandedState.value = false
    }
}
