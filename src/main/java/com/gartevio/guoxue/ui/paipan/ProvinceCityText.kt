/*
 * Shows province and city from two states in one ArrowRowItem; reading both values makes the row
 * recompose when either changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

/**
 * 省 + 城文字内容：[ArrowRowItem]。
 */
internal class ProvinceCityText(
    private val province: androidx.compose.runtime.MutableState<String>,
    private val city: androidx.compose.runtime.MutableState<String>,
) {

    @Composable
    fun invoke() {
        ArrowRowItem(
            value = D.X0_2.c(province.value, city.value),
        )
    }
}
