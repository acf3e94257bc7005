/*
 * Passes content, columns, flags and geometry unchanged to ProSection; unlike the main table, no
 * gender flag is passed.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.BaziContent

/** 排盘附加区块的内容。 */
@Composable
internal fun SevenChartBodyContent(c: BaziContent, cols: List<PillarColumn>, isSeven: Boolean, hourUnknown: Boolean, geom: ChartGeometry) {
    ProSection(c, cols, isSeven, hourUnknown, geom)
}
