package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class DensityScale(private val density: Float) {
    /**
     * Linear scaling: with density 1.5, scalePx(10) is 15f.
     */
    fun scalePx(px: Number): Float = px.toFloat() * density
    /**
     * Scales first, then makes sp. Under DesignScaleContent the font scale is 1, so the user's
     * font setting doesn't enlarge this further.
     */
    fun scaleSp(value: Number): TextUnit = (value.toFloat() * density).sp
}
