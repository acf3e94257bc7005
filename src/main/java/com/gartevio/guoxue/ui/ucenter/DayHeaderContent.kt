/*
 * Draws one day heading in the history list: the day label in bold serif ink, then a thin
 * horizontal rule across the rest of the row. The caller builds the label string, and every size
 * and the gap between text and rule go through the supplied DensityScale.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily

@Composable
internal fun DayHeaderContent(
    scale: DensityScale,
    day: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(9)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            day,
            color = AppColors.Ink,
            fontSize = scale.scaleSp(14.5),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
        // The weight of 1 gives this 1dp rule whatever width the label leaves free, so a longer
        // label gets a shorter rule.
        Box(
            modifier = Modifier.weight(1.0f).height(1.dp).background(
                Color(0xFFE6DDCC)
            )
        )
    }
}
