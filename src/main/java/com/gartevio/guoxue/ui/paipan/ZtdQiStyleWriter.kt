/*
 * A text callback that writes into the shared snapshot params map. take(2) keeps at most two
 * characters, so "123" becomes "12", and any kind other than 0 writes qi_style.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** 把输入写入 ztd_min（kind 0，只取前两位）或 qi_style（kind 1）。 */
class ZtdQiStyleWriter(
    val params: androidx.compose.runtime.snapshots.SnapshotStateMap<String, Any?>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(v: String) {
        when (kind) {
            0 -> params["ztd_min"] = v.take(2)
            else -> params["qi_style"] = v
        }
    }
}
