/*
 * Turns a one-argument string callback into a write to one of two keys of an observable state map.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** 把输入值写入 [target]:kind 为 0 时写 "number",否则写 "pan_shi"。 */
internal class FieldSetter(
    private val target: SnapshotStateMap<String, String>,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(v: String) {
        // Any kind other than 0, such as 1 or -1, writes the pan_shi key.
        when (kind) {
            0 -> target["number"] = v
            else -> target["pan_shi"] = v
        }
    }
}
