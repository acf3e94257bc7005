/*
 * Multiplies design-unit numbers by one factor to get Dp or sp, so sizes grow linearly with it.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DensityScale(private val density: Float) {
    /**
     * Linear scaling: with density 1.5, scalePx(10) is 15.dp.
     */
    fun scalePx(px: Number): Dp = (px.toFloat() * density).dp
    /**
     * With density 1.5, scaleSp(12) is 18.sp.
     */
    fun scaleSp(value: Number): TextUnit = (value.toFloat() * density).sp
}
