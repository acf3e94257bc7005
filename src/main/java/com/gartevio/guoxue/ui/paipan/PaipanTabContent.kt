/*
 * Draws a labelled small switch that toggles sanGong; the label uses the primary color when the
 * switch is on and a dimmed black when it is off.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/**
 * 「胎命身」开关(sanGong),仅当 tab 为 2 时显示。
 */
@Composable
fun PaipanTabContent(
    D: DensityScale,
    tab: MutableIntState,
    sanGong: MutableState<Boolean>,
) {
    // On any other tab nothing is emitted, so the row takes no space.
    if (tab.intValue == 2) {
        Row(
            horizontalArrangement = spacedGap(4, D),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "胎命身",
                color = if (sanGong.value) AppColors.Primary else Color.Black.copy(alpha = 0.55f),
                fontSize = D.scaleSp(9.5f),
                fontFamily = GxSansFamily,
            )
            // The switch writes straight into sanGong, which recolors the label on the next
            // recomposition.
            SmallSwitch(sanGong.value, 34, 19) { sanGong.value = it }
        }
    }
}
