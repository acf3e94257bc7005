/*
 * Draws one day heading for a lazy list: the day text in the serif family, followed by a thin
 * horizontal rule across the rest of the row, so the entries below read as grouped under that day.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.gxSerifFamily
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.RectangleShape

/** 每日头部组件 */
class DayHeaderItem(private val day: String) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
           Text(day,
               fontSize = 16.sp,
               color = AppColors.Ink,
               fontWeight = N0.D_2.j,
               fontFamily = gxSerifFamily()
               )

            // The weighted Box takes the width the Row has left after the text and the 12dp gap,
            // and its 1dp height with a line-colored background makes it the divider.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(AppColors.Line, RectangleShape)
            )
        }
    }
}
