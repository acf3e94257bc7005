/*
 * Lays out the pillar table as a column of thin rows. The header has a fixed-width date cell and
 * one weighted label per entry in cols. Below it come a stem row and a branch row, built from the
 * first and second value of each data pair, and then the hidden-stem row. gapAfter is passed to
 * each row. The hidden stems are the flow and natal lists joined in the order that sectionOrder
 * selects.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.DensityScale

/** 四柱表格：表头（日期 + 各列）、天干、地支、藏干行，行间以细线分隔 */
@Composable
fun PillarTableContent(
    theme: DensityScale,
    data: List<Pair<String, String>>,
    gapAfter: Int,
    sectionOrder: String,
    flowCg: List<List<String>>,
    natalCg: List<List<String>>,
    cols: List<String>,
) {
    Column(Modifier.fillMaxWidth().padding(bottom = theme.scalePx(4))) {
        Row(
            Modifier.fillMaxWidth().height(theme.scalePx(28)).background(PaipanColors.TableHead),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Label("日期", Modifier.width(theme.scalePx(38)))
            cols.forEachIndexed { i, col ->
                // 在 gapAfter 列前留出分隔空隙
                if (i == gapAfter) Spacer(Modifier.width(theme.scalePx(7)))
                Label(col, Modifier.weight(1f))
            }
        }
        // A strong line sits under the header, and lighter RowLine dividers separate the body rows
        // and close the table.
        Box(Modifier.fillMaxWidth().height(theme.scalePx(1)).background(PaipanColors.LineStrong))
        GxStemsRow("天干", data.map { it.first }, theme.scaleSp(19f), gapAfter)
        Box(Modifier.fillMaxWidth().height(theme.scalePx(1)).background(PaipanColors.RowLine))
        GxStemsRow("地支", data.map { it.second }, theme.scaleSp(19f), gapAfter)
        Box(Modifier.fillMaxWidth().height(theme.scalePx(1)).background(PaipanColors.RowLine))
        // Only the exact string "flowFirst" puts the flow hidden stems first, and any other value
        // puts the natal ones first.
        HiddenStemsRow(
            if (sectionOrder == "flowFirst") flowCg + natalCg else natalCg + flowCg,
            gapAfter,
        )
        Box(Modifier.fillMaxWidth().height(theme.scalePx(1)).background(PaipanColors.RowLine))
    }
}
