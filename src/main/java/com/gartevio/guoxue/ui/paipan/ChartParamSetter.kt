/*
 * Stores a picked value in the shared chart parameter map under a key chosen by mode, with any
 * mode outside 0 to 2 writing gui_mode.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap

class ChartParamSetter(private val params: SnapshotStateMap<String, String>, private val mode: Int) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (mode) {
            0 -> params["gua_down"] = value
            // Keeps only the first three characters, so "120.5" is stored as "120".
            1 -> params["ztd_deg"] = value.take(3)
            2 -> params["zty"] = value
            else -> params["gui_mode"] = value
        }
    }
}
