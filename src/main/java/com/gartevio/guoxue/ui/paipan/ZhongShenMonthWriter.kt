/*
 * A text callback that stores the input under a fixed key of the shared snapshot map, so Compose
 * readers of that key recompose. Any kind other than 0 writes liu_month.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** 把输入写入 zhong_shen（kind 0）或 liu_month（kind 1）。 */
class ZhongShenMonthWriter(
    val params: androidx.compose.runtime.snapshots.SnapshotStateMap<String, Any?>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(v: String) {
        when (kind) {
            0 -> params["zhong_shen"] = v
            else -> params["liu_month"] = v
        }
    }
}
