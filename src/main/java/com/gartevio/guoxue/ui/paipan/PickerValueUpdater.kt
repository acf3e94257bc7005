/*
 * Stores a picked value and name into shared states and always clears busy; only a positive value
 * sets visible true, so picking 0 leaves visibility unchanged.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** 选中值后更新状态;值 ≤ 0 时显示「保持不变」。 */
internal class PickerValueUpdater(private val intState: MutableIntState, private val textState: MutableState<String>, private val busyState: MutableState<Boolean>, private val visibleState: MutableState<Boolean>) : (Int, String) -> Unit {
    override fun invoke(it: Int, pname: String) { intState.intValue = it; textState.value = if (it > 0) pname else "保持不变"; busyState.value = false; if (it > 0) visibleState.value = true }
}
