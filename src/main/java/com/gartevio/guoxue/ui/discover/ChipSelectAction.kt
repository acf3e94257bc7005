/*
 * Tap action that stores its fixed type string into the shared chip state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState

class ChipSelectAction(private val chip: MutableState<String>, private val type: String) : Function0<Unit> {
    override fun invoke() { chip.value = type }
}
