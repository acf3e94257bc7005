/*
 * Draws a check mark as one open path with a thick, round-capped stroke, scaled from a 24-unit
 * grid to the draw area.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

class CheckIconDrawLambda(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Grid-to-pixel factor taken from the shorter side, so the mark stays square; a 48x36 area
        // gives s=1.5 and a 5.1 px stroke.
        val s = scope.size.minDimension / 24f
        val path = Path().apply {
            moveTo(4f * s, 12.5f * s)
            lineTo(9.5f * s, 18f * s)
            lineTo(20f * s, 6.5f * s)
        }
        scope.drawPath(
            path = path,
            color = color,
            style = Stroke(
                width = 3.4f * s,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
            ),
        )
    }
}
