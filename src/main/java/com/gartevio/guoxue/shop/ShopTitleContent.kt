/*
 * Shows a fixed bold 16sp title in the theme's title color, reading 删除收货地址 (delete shipping
 * address).
 */
package com.gartevio.guoxue.shop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun ShopTitleContent() {

    Text(
        text      = "删除收货地址",
        color     = ThemeColors.titleColor(),
        fontSize  = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
