/*
 * Writes a typed value, parsed as an integer, into the state named by fieldName; any unknown name
 * goes to defaultState. pendingInputState is cleared afterwards.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class PillarFieldUpdater2(
    private val fieldName: String,
    private val yearState: MutableIntState,
    private val monthState: MutableIntState,
    private val dayState: MutableIntState,
    private val hourState: MutableIntState,
    private val minuteState: MutableIntState,
    private val shichaState: MutableIntState,
    private val defaultState: MutableIntState,
    private val pendingInputState: MutableState<Int?>
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Parsing waits until a branch runs. Text such as "" or "12a" makes toInt throw
        // NumberFormatException, so no state is written and pendingInputState keeps its value.
        val num = { v.toInt() }
        when (fieldName) {
            "year" -> yearState.intValue = num()
            "month" -> monthState.intValue = num()
            "day" -> dayState.intValue = num()
            "hour" -> hourState.intValue = num()
            "minute" -> minuteState.intValue = num()
            "shicha" -> shichaState.intValue = num()
            else -> defaultState.intValue = num()
        }
        pendingInputState.value = null
    }
}
