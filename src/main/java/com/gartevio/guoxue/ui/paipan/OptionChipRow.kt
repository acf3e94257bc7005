/*
 * Builds the content lambda for a FlowRow-style row of selectable option chips, one per (key,
 * label) pair. The caller supplies the current selected key, and each chip compares against it to
 * choose its colours. Clicking a chip only reports its key through onSelect, so the caller must
 * update value for the highlight to move. An empty options list emits nothing.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/** 选项组：每个选项一个可点击的标签，点击后回调选项的键 */
@OptIn(ExperimentalLayoutApi::class)
fun optionChipRow(
    options: List<Pair<String, String>>,
    value: String,
    theme: DensityScale,
    onSelect: (String) -> Unit
): @Composable FlowRowScope.() -> Unit = {
    for ((key, label) in options) {
        // Duplicate keys would all show as selected; with value "f" and options
        // [("m","男"),("f","女")], only the second chip matches.
        val selected = value == key
        // A selected chip is filled with the border colour so it reads as solid, while others stay
        // white.
        val backgroundColor = if (selected) AppColors.Border else Color.White
        val borderColor = if (selected) AppColors.Border else Color(0xFFE2D6C4)
        // Height and corner radius go through the theme scale, but the 1.dp border width does not.
        Box(
            modifier = Modifier
                .height(theme.scalePx(28))
                .background(backgroundColor, RoundedCornerShape(theme.scalePx(5)))
                .border(1.dp, borderColor, RoundedCornerShape(theme.scalePx(5)))
                .clickable { onSelect(key) },
            contentAlignment = Alignment.Center
        ) {
            // Text colour flips to white on the filled background so the label stays readable.
            Text(
                label,
                color = if (selected) Color.White else AppColors.Ink,
                fontSize = theme.scaleSp(13f),
                fontFamily = GxSansFamily
            )
        }
    }
}
