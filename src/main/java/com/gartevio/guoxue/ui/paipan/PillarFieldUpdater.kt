/*
 * Routes a text edit to the state named by fieldName: the six numeric fields parse it with toInt,
 * any other name stores the raw text, and a successful edit clears the error.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PillarFieldUpdater(private val fieldName: String, private val yearState: MutableIntState, private val monthState: MutableIntState, private val dayState: MutableIntState, private val hourState: MutableIntState, private val minuteState: MutableIntState, private val difenState: MutableIntState, private val textState: MutableState<String>, private val errorState: MutableState<String?>) : (String) -> Unit {
    /**
     * An empty or non-numeric value makes toInt throw NumberFormatException, so the error is not
     * cleared.
     */
    override fun invoke(v: String) { when (fieldName) { "year" -> yearState.intValue = v.toInt(); "month" -> monthState.intValue = v.toInt(); "day" -> dayState.intValue = v.toInt(); "hour" -> hourState.intValue = v.toInt(); "minute" -> minuteState.intValue = v.toInt(); "difen" -> difenState.intValue = v.toInt(); else -> textState.value = v }; errorState.value = null }
}
