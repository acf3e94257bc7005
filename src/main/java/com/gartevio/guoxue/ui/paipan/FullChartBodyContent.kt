/*
 * Passes the content, columns, gender flag, flags and geometry unchanged to renderBaziTable, which
 * draws the main table.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.BaziContent

/** 排盘主表（带性别）的内容。 */
@Composable
internal fun FullChartBodyContent(c: BaziContent, cols: List<PillarColumn>, isMale: Boolean, isSeven: Boolean, hourUnknown: Boolean, geom: ChartGeometry) {
    renderBaziTable(c, cols, isMale, isSeven, hourUnknown, geom)
}
