/*
 * Renders a tappable plain-text "取消" label in the shop ink colour that passes taps straight to the
 * caller's callback.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * “取消”按钮：点击时调用 onCancel。
 */
@Composable
fun CancelButton(onCancel: () -> Unit) {
    // clickable comes before padding, so the 8dp padding lies inside the area that responds to
    // taps.
    Text(
        text = "取消",
        fontSize = 14.sp,
        color = ShopColors.ink,
        modifier = Modifier
            .clickable(onClick = onCancel)
            .padding(8.dp),
    )
}
