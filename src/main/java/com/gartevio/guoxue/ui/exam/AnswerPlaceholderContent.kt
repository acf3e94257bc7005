/*
 * Shows the muted hint text for an empty answer field, with its font size set by the given density
 * scale.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

class AnswerPlaceholderContent(val scale: DensityScale) {

    @Composable
    operator fun invoke() {
        Text(
            text = "请输入你的作答…",
            color = AppColors.TextWeak,
            fontSize = scale.scaleSp(14)
        )
    }
}
