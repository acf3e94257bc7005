package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** A design-size value scaled to the current screen. */
fun Dp.scaled(scale: DensityScale): Dp = scale.scalePx(value)

fun TextUnit.scaled(scale: DensityScale): TextUnit = scale.scaleSp(value)
