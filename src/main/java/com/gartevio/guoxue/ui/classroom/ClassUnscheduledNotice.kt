/*
 * Draws a centered one-line status note under the course section. It uses is_closed to choose
 * between a closed-class message and a limited-places notice.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LazyItemScope.ClassUnscheduledNotice(detail: ClassroomPublicDetail, theme: DensityScale) {
    // Full width with centered content keeps the note centered under the card column. The vertical
    // padding is 6, scaled by DensityScale.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = theme.scalePx(6)),
        contentAlignment = Alignment.Center,
    ) {
        // Only is_closed == 1 selects the closed-class message; any other value, including 0, shows
        // the limited-places notice.
        val msg = if (detail.is_closed == 1) "本班已结班,课程内容以班内编排为准"
        else "线下班名额有限,以咨询确认为准"
        // The size is a fixed 12.sp, so unlike the scaleSp text in the other sections it does not
        // follow DensityScale.
        Text(text = msg, color = AppColors.TextWeak, fontSize = 12.sp)
    }
}
