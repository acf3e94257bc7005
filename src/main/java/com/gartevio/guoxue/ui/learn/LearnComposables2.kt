/*
 * Shows the 「说点什么…」 prompt as 13 sp text in the theme's secondary text colour.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 「说点什么…」提示文字。
 */
@Composable
internal fun SayHintComposable() {
    val colorObj = com.gartevio.guoxue.ui.theme.AppColors
    val textColor = colorObj.TextSecondary
    val textSizeDp = 13.sp
    Text(
        text = "说点什么…",
        color = textColor,
        fontSize = textSizeDp,
    )
}
