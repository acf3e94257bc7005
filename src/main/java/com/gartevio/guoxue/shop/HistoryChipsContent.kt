/*
 * Draws each history string, in list order, as a pill-shaped clickable text chip inside the
 * caller's flow row, and hands the tapped string to onPick.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalLayoutApi::class)
class HistoryChipsContent(
    private val history: List<String>,
    private val onPick: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemsDelegate: FlowRowScope) {
        // An empty history draws nothing.
        for (v in history) {
            val fontSize = 13.sp
            val color = ShopColors.ink2
            // The clip comes before the background, so the fill is cut to the rounded outline; 50
            // percent makes a pill (a percent above 100 throws).
            val chip = Modifier.clip(RoundedCornerShape(50)).background(ShopColors.surface2, RectangleShape)
            // Keyed on onPick and the chip's text, so the click lambda is rebuilt only when the
            // callback or that string changes.
            val onClick = remember(onPick, v) { { onPick(v) } }
            // Padding follows clickable in the chain, so the whole padded area, not just the
            // glyphs, responds to taps.
            Text(
                text = v,
                modifier = chip.clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
                color = color,
                fontSize = fontSize
            )
        }
    }
}
