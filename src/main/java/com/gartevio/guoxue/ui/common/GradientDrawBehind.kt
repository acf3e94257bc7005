/*
 * Draws an angled linear gradient over the whole draw area, holding the angle and color stops as
 * fields of a (DrawScope) -> Unit object. The math matches drawBehindGradient: a direction of
 * (sin, -cos), a line through the center, and a half-length equal to half the area's extent
 * projected on that direction.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class GradientDrawBehind(
    val angleDegrees: Float,
    val gradientStops: Array<out Pair<Float, Color>>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val radians = Math.toRadians(this.angleDegrees.toDouble())
        val dirX = sin(radians).toFloat()
        val dirY = -cos(radians).toFloat()
        val floatW = drawScope.size.width
        val floatH = drawScope.size.height
        // At 45 degrees in a 100 by 100 area both direction parts are about 0.707, so
        // halfProjection is about 70.7 and the line runs from about (0, 100) to (100, 0),
        // bottom-left to top-right.
        val halfProjection = (abs(floatW * dirX) + abs(floatH * dirY)) / 2.0f
        val centerX = floatW / 2.0f
        val centerY = floatH / 2.0f
        // Clamp extends the end colors past the line's ends, though with this half-length the ends
        // already reach the far corners.
        drawScope.drawRect(
            Brush.linearGradient(
                colorStops = *this.gradientStops,
                start = Offset(centerX - (dirX * halfProjection), centerY - (dirY * halfProjection)),
                end = Offset((dirX * halfProjection) + centerX, (dirY * halfProjection) + centerY),
                tileMode = TileMode.Clamp,
            ),
        )
    }

}
