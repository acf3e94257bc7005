/*
 * Renders the exchange success message as bold ink-colored text, styled like the exchange title.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors

object ExchangeSuccessToast {
    @Composable
    operator fun invoke() { Text("兑换成功", color = AppColors.Ink, fontWeight = FontWeight.Bold) }
}
