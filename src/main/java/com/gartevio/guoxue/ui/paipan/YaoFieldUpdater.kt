/*
 * Writes a typed value into the state named by fieldName. Date and time fields take it as an
 * integer, "way" keeps the raw text, and any other name points at one slot of yaoValues;
 * pendingInputState is cleared afterwards.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class YaoFieldUpdater(
    private val fieldName: String,
    private val yaoValues: SnapshotStateList<Int>,
    private val yearState: MutableIntState,
    private val monthState: MutableIntState,
    private val dayState: MutableIntState,
    private val hourState: MutableIntState,
    private val minuteState: MutableIntState,
    private val wayState: MutableState<String>,
    private val pendingInputState: MutableState<Int?>
) : (String) -> Unit {
    override fun invoke(v: String) {
        val num = { v.toInt() }
        when (fieldName) {
            "year" -> yearState.intValue = num()
            "month" -> monthState.intValue = num()
            "day" -> dayState.intValue = num()
            "hour" -> hourState.intValue = num()
            "minute" -> minuteState.intValue = num()
            "way" -> wayState.value = v
            else -> {
                // For example "yao3" gives index 3, so yaoValues[3] gets v as an integer. A name
                // without a number after "yao", or an index past the list's end, throws before
                // pendingInputState is cleared.
                val n = fieldName.removePrefix("yao").toInt()
                yaoValues[n] = v.toInt()
            }
        }
        pendingInputState.value = null
    }
}
