/*
 * Supplies the text content of a daily-quote card: a spaced-out label, a 10dp gap and a fixed
 * serif quote.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import androidx.compose.material3.Text

object CardComposables {
    /** 每日一句卡片的内容 */
    @Composable
    fun PadCardContent() {
        // The spaces typed between the characters and the 3sp letterSpacing together widen the
        // label.
        Text(
            text = "每 日 一 句", color = AppColors.TextWeak, fontSize = 12.sp, letterSpacing = 3.sp)
        // The function emits its children straight into the caller's layout, so the parent decides
        // how the label, gap and quote stack.
        androidx.compose.foundation.layout.Spacer(Modifier.height(10.dp))
        Text(
            text = "天行有常，不为尧存，不为桀亡。",
            color = AppColors.InkCardTop, fontSize = 15.sp, fontFamily = GxSerifFamily,
            lineHeight = 24.sp,
        )
    }
}
