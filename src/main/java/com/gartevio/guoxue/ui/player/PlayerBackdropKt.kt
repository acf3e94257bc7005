/*
 * Draws a thin horizontal progress bar: a translucent, rounded track with a bright fill whose
 * width is a fraction of the track's width.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import androidx.compose.foundation.layout.height

/**
 * 进度条：半透明圆角底轨内，按 [time]（限定在 0..1）的比例填充高亮色。
 */
@Composable
fun PlayerBackdrop(time: Float, modifier: Modifier) {
    val d = rememberDesignScale()
    // Clipping here, before the background, rounds both the track and the fill drawn inside it.
    val guide = modifier.height(d.scalePx(5)).clip(RoundedCornerShape(d.scalePx(2.5f)))
    Box(modifier = guide.background(Color(0x66000000), RectangleShape)) {
        // The fraction is clamped, so a time of 1.4 fills the whole width and -0.2 draws no fill.
        // Both layers use the same scaled height of 5.
        val b = Modifier.fillMaxWidth(time.coerceIn(0.0f, 1.0f)).height(d.scalePx(5))
        Box(modifier = b.background(AppColors.GoldBright, RectangleShape))
    }
}
