/*
 * Renders the coupon exchange title as bold text in the theme's ink color.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors

object ExchangeCouponTitle {
    @Composable
    operator fun invoke() { Text("兑换优惠券", color = AppColors.Ink, fontWeight = FontWeight.Bold) }
}
