/*
 * Rebuilds the board offscreen as a new ARGB_8888 bitmap at the board's size: first the
 * background, then the strokes. It uses the same fit rule, fill colour, path builder and stroke
 * style as PencilStrokeLayer. Each call allocates a fresh bitmap and reads no Compose state, so
 * the note sheet can run it on a background dispatcher.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.IntSize
import com.gartevio.guoxue.ui.nav.GxRect
import com.gartevio.guoxue.ui.nav.GxRectFitter
import com.gartevio.guoxue.ui.nav.GxSize

internal fun RenderMergedBitmap(
    baseImage: Bitmap?,
    strokes: List<List<Offset>>,
    strokeWidthPx: Float,
    canvasSize: IntSize,
): Bitmap {
    // A zero side (board not yet measured) becomes 1, because createBitmap rejects zero
    // dimensions.
    val w = canvasSize.width.coerceAtLeast(1)
    val h = canvasSize.height.coerceAtLeast(1)
    val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)

    // 底图按 fit-inside 铺到画布上，跟 Canvas 上绘制时的 rect 一致；没有底图时铺底色。
    if (baseImage != null && baseImage.width > 0 && baseImage.height > 0) {
        val rect = GxRectFitter.fitInside(
            GxSize(baseImage.width.toDouble(), baseImage.height.toDouble()),
            GxRect(0.0, 0.0, w.toDouble(), h.toDouble()),
        )
        // The null source rect means the whole base image is scaled into the fitted float rect.
        canvas.drawBitmap(baseImage, null, RectF(rect.x.toFloat(), rect.y.toFloat(), (rect.x + rect.width).toFloat(), (rect.y + rect.height).toFloat()), Paint(Paint.ANTI_ALIAS_FLAG))
    } else {
        canvas.drawColor(0xFFF4EFE4.toInt())
    }

    // 笔迹路径：与画板上的绘制共用 strokesToPath。
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = 0xFF000000.toInt()
    }
    for (s in strokes) if (s.isNotEmpty()) canvas.drawPath(strokesToPath(s).asAndroidPath(), paint)
    return out
}
