/*
 * Draws a trash can icon as three open strokes scaled to the draw area's width.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** 以 24 单位网格、用 [color] 描出垃圾桶图标。 */
class TrashIconPainter(private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // One grid unit; a 48-pixel-wide area gives s = 2 and a stroke of 3.6. Height is not used.
        val s = drawScope.size.width / 24f
        val stroke = s * 1.8f
        // Lid from (4,7) to (20,7); then the handle, then the body narrowing from 12 to 10 units.
        drawScope.drawPolyline(color, s, stroke, 4f, 7f, 20f, 7f)
        drawScope.drawPolyline(color, s, stroke, 9f, 7f, 9f, 5f, 15f, 5f, 15f, 7f)
        drawScope.drawPolyline(color, s, stroke, 6f, 7f, 7f, 20f, 17f, 20f, 18f, 7f)
    }
}
