/*
 * Draws a header row for a list grouped by day, with the day text on the left and a thin
 * horizontal rule running to the row's end.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.gxSerifFamily

/** Render a day header: 17sp serif label + 1dp divider filling the rest of the row. */
@Composable
internal fun LazyItemScope.DayHeaderItem2(day: String) {
    // Vertical centering lines the rule up with the middle of the text, and spacedBy leaves a
    // fixed 12dp gap between the label and the rule.
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = day,
            color = AppColors.Ink,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = gxSerifFamily,
            modifier = Modifier,
        )
        // weight(1f) makes the rule take only the width left after the text is measured, so a
        // longer day label gives a shorter rule.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(
                    Color(0xFFE6DDCC),
                    RectangleShape,
                )
        )
    }
}
