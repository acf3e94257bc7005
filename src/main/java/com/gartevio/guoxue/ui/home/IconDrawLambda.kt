/*
 * Draws one of two glyphs in a single color on a 24-unit grid that is mapped to the shorter side
 * of the draw area, choosing the shape from kind on every call.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.geometry.Offset

/** Draws a clock glyph for kind 0 and a play triangle otherwise, on a 24-unit grid. */
class IconDrawLambda(
    private val color: Color,
    private val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> {
                // Pixels per grid unit. A 36x48 area gives s=1.5, so the stroke is 3.3 px and the
                // ring radius is 12.9 px.
                val s = scope.size.minDimension / 24f
                val sw = 2.2f * s
                val stroke = Stroke(width = sw, cap = StrokeCap.Round, join = StrokeJoin.Round)
                val centerX = 12f * s
                val centerY = 12f * s
                val center = Offset(centerX, centerY)
                // The ring is stroked rather than filled, so the two hands drawn after it stay
                // visible on top of the same color.
                scope.drawCircle(color = color, radius = 8.6f * s, center = center, style = stroke)
                // A vertical hand that runs from grid y 7.4 down to the center.
                scope.drawLine(
                    color = color,
                    start = Offset(centerX, 7.4f * s),
                    end = Offset(centerX, 12f * s),
                    strokeWidth = sw,
                    cap = StrokeCap.Round,
                )
                // A second hand that runs from the center toward grid point (15, 14), below and to
                // the right.
                scope.drawLine(
                    color = color,
                    start = Offset(centerX, 12f * s),
                    end = Offset(15f * s, 14f * s),
                    strokeWidth = sw,
                    cap = StrokeCap.Round,
                )
            }
            else -> {
                val s = scope.size.minDimension / 24f
                val path = Path().apply {
                    moveTo(7f * s, 4f * s)
                    lineTo(20f * s, 12f * s)
                    lineTo(7f * s, 20f * s)
                    // close() joins (7,20) back to (7,4), forming a right-pointing triangle with
                    // its tip at x=20.
                    close()
                }
                // No style is passed, so drawPath uses its default fill; this glyph is solid,
                // while the clock is outlined.
                scope.drawPath(path = path, color = color)
            }
        }
    }
}
