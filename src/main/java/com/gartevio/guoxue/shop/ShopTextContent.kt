/*
 * Shows a paragraph of body text at 13sp with a 19sp line height, in the theme's body color.
 */
package com.gartevio.guoxue.shop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun ShopTextContent(text: String) {

    Text(
        text      = text,
        color     = ThemeColors.bodyColor(),
        fontSize  = 13.sp,
        lineHeight = 19.sp
    )
}
