/*
 * Draws one pillar's arrow row, or nothing when the chart or index is missing or the hidden hour
 * pillar is asked for.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.BaziGraph

@Composable
fun HourItemContent(
    hourUnknown: Boolean,
    hourIdx: Int,
    graph: BaziGraph?,
    idx: Int,
) {
    // 时辰未知时跳过时柱
    if (hourUnknown && idx == hourIdx) return
    val pair = graph?.vertical?.getOrNull(idx) ?: return
    ArrowRow(pair)
}
