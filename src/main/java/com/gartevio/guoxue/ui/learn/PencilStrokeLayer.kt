/*
 * Instances are handed to Canvas as onDraw. Because strokes is read inside invoke, passing a
 * snapshot list makes each added point trigger a redraw. The placement rule, fill colour, path
 * builder and stroke style are the same as in RenderMergedBitmap, so the saved image matches the
 * board.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.gartevio.guoxue.ui.nav.GxRect
import com.gartevio.guoxue.ui.nav.GxRectFitter
import com.gartevio.guoxue.ui.nav.GxSize

/**
 * 画板的绘制：底图按 fit-inside 铺到画布上（没有底图时铺底色），再叠上黑色笔迹。
 */
internal class PencilStrokeLayer(
    private val bitmap: Bitmap?,
    private val strokes: List<List<Offset>>,
    private val strokeWidthPx: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // A null bitmap or one with a zero side falls back to the plain fill, so no zero-sized
        // source is ever fitted.
        if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
            val size = drawScope.size
            val rect = GxRectFitter.fitInside(
                GxSize(bitmap.width.toDouble(), bitmap.height.toDouble()),
                GxRect(0.0, 0.0, size.width.toDouble(), size.height.toDouble()),
            )
            // The fitted rect is truncated to ints (an x of 12.8 becomes 12), and each side is
            // held at 1 or more so a very thin result still gives a nonzero dstSize.
            drawScope.drawImage(
                bitmap.asImageBitmap(),
                dstOffset = IntOffset(rect.x.toInt(), rect.y.toInt()),
                dstSize = IntSize(rect.width.toInt().coerceAtLeast(1), rect.height.toInt().coerceAtLeast(1)),
            )
        } else {
            drawScope.drawRect(color = Color(0xFFF4EFE4))
        }
        // Strokes are drawn after the background so they stay on top; empty strokes are skipped.
        for (s in strokes)
            if (s.isNotEmpty()) drawScope.drawPath(
                path = strokesToPath(s),
                color = Color.Black,
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
    }
}
