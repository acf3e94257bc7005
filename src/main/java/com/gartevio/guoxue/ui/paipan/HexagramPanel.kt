/*
 * Renders a hexagram chart from a JSON object: a header row, then a card holding three
 * equal-weight columns for the zhu, hu and bian objects. Line values come from meihua.lines, an
 * array of rows in which each row holds one int per column, picked by the column's index. When
 * bian is absent or the first row has fewer than three values, the second and third columns keep
 * their width but draw nothing. drawLineSymbol turns each int into a solid or broken bar with an
 * optional mark.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 定义 [showHexagram]: 卦图面板(主卦/互卦/变卦左右排列), 顶部显示标题行 */
@Composable
fun showHexagram(m: JsonObject, question: String) {
    val s = rememberDesignScale()
    ChartHeader(m, question)
    // Order matters here, because a column's position in this list is also the index used to pick
    // its value out of each line row.
    val gods = listOf("【主卦】" to m.getObject("zhu"), "【互卦】" to m.getObject("hu"), "【变卦】" to m.getObject("bian"))
    val origLines = m.getObject("meihua").getArray("lines").map { arr -> arr.asJsonArray.map { c -> c.asInt } }
    // 每一爻需同时给出主卦/互卦/变卦三个值才显示互卦与变卦
    val hasBian = m.getObject("bian") != null && origLines.firstOrNull()?.size == 3

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = s.scalePx(10))
            .background(AppColors.Card, RoundedCornerShape(s.scalePx(6)))
            .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(6)))
            .padding(vertical = s.scalePx(18), horizontal = s.scalePx(6)),
        verticalAlignment = Alignment.Top,
    ) {
        gods.forEachIndexed { idx, (title, g) ->
            val showCol = idx == 0 || hasBian
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    if (showCol) g.getString("name") else "",
                    color = AppColors.Ink,
                    fontSize = s.scaleSp(16),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSansFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                Text(
                    if (showCol) title else "",
                    modifier = Modifier.padding(vertical = s.scalePx(10)),
                    color = AppColors.Ink,
                    fontSize = s.scaleSp(14),
                    fontFamily = GxSansFamily,
                    textAlign = TextAlign.Center,
                )
                origLines.forEach { lines ->
                    val line = lines.getOrNull(idx)
                    // The fixed 16-unit height makes an empty slot take the same space as a drawn
                    // line, which keeps every row aligned across columns.
                    Box(
                        modifier = Modifier.padding(top = s.scalePx(6)).height(s.scalePx(16)),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (showCol && line != null) {
                            drawLineSymbol(line)
                        }
                    }
                }
            }
        }
    }
    Spacer(Modifier.height(s.scalePx(10)))
}

/** 定义 [drawLineSymbol]: 绘制爻线符号(阳爻「—」/阴爻「--」), 动爻另标「○」或「×」 */
@Composable
fun drawLineSymbol(type: Int) {
    val s = rememberDesignScale()
    // Values 1 and 3 draw solid and every other value draws broken. Values of 3 and above get a
    // mark: 3 draws solid with ○, 4 draws broken with ×, and 2 draws broken with no mark.
    val isYang = (type == 1 || type == 3)
    val isM = type >= 3
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(s.scalePx(16)))
        if (isYang) {
            // The width of 40 equals the broken form's 16 + 8 + 16, so both kinds of bar span the
            // same width.
            Box(Modifier.width(s.scalePx(40)).height(s.scalePx(10)).background(AppColors.Ink))
        } else {
            Row {
                Box(Modifier.width(s.scalePx(16)).height(s.scalePx(10)).background(AppColors.Ink))
                Spacer(Modifier.width(s.scalePx(8)))
                Box(Modifier.width(s.scalePx(16)).height(s.scalePx(10)).background(AppColors.Ink))
            }
        }
        val symbol = if (!isM) "" else if (isYang) "○" else "×"
        // The fixed 16-unit width reserves space for the mark even when the symbol is empty, so
        // marked and unmarked bars sit at the same offset. Font padding is dropped so the text
        // fits the 16-unit row.
        Text(
            symbol,
            modifier = Modifier.width(s.scalePx(16)).padding(start = s.scalePx(4)),
            color = AppColors.Ink,
            fontSize = s.scaleSp(12),
            fontFamily = GxSansFamily,
            lineHeight = s.scaleSp(14),
            maxLines = 1,
            style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}
