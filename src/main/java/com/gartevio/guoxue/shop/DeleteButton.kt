/*
 * Renders a bold red "删除" text label that passes taps to the caller's confirm callback, styled so
 * it stands apart from the plain cancel label.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * “删除”确认按钮：点击时调用 onOk。
 */
@Composable
fun DeleteButton(onOk: () -> Unit) {
    // As with the cancel label, padding follows clickable, so the whole padded area responds to
    // taps.
    Text(
        text = "删除",
        fontSize = 14.sp,
        color = ShopColors.red,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .clickable(onClick = onOk)
            .padding(8.dp),
    )
}
