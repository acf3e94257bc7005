/*
 * Shows the redemption-code input hint as small secondary-colored text at 13 sp.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

object ExchangeCodeHint {
    @Composable
    operator fun invoke() { Text("输入兑换码", color = AppColors.TextSecondary, fontSize = 13.sp) }
}
