/*
 * Handles a menu pick by storing the chosen index and collapsing the menu, ignoring the string
 * argument.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class SelectionCloseHandler(private val selectedIndexState: MutableIntState, private val menuExpanded: MutableState<Boolean>) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        selectedIndexState.intValue = p1
        menuExpanded.value = false
    }
}
