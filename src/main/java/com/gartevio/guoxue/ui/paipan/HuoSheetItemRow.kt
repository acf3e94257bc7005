/*
 * Draws one tappable cell of a picker sheet from a list of string pairs, showing the first string
 * large and the second as a small caption. The cell compares its first string with huoZhi to
 * decide whether it is the current choice. A tap writes that string into huoZhi and sets
 * showHuoSheet to false, so choosing also closes the sheet. Sizes go through D so the cell follows
 * the density scale.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

private class HuoSheetItemRow(
    private val items: List<Pair<String, String>>,
    private val D: DensityScale, private val line: Color,
    private val huoZhi: MutableState<String>, private val showHuoSheet: MutableState<Boolean>,
) {
    @Composable operator fun invoke(scope: LazyItemScope, idx: Int) {
        // idx must lie within items; an out-of-range index throws rather than drawing nothing.
        val item = items[idx]
        // Exact string match, so every pair whose first string equals huoZhi is highlighted.
        val isActive = item.first == huoZhi.value
        Column(
            modifier = Modifier
                .height(D.scalePx(52))
                .background(if (isActive) AppColors.Primary else Color.Transparent, RoundedCornerShape(D.scalePx(10)))
                .border(1.5.dp, if (isActive) AppColors.Primary else line, RoundedCornerShape(D.scalePx(10)))
                .clickable { huoZhi.value = item.first; showHuoSheet.value = false },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Inactive cells take their colour from the first character of the value; an empty
            // first string would make first() throw.
            Text(
                item.first,
                fontSize = D.scaleSp(18), fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold,
                color = if (isActive) Color.White else Color(FiveElementColors.colorOfGanzhi(item.first.first())),
            )
            // The caption follows the same rule, turning white when the cell is active.
            Text(
                item.second,
                fontSize = D.scaleSp(10), fontFamily = GxSansFamily,
                color = if (isActive) Color.White else Color(0xFFA89E8C),
            )
        }
    }
}
