/*
 * Draws a circular progress indicator in one of four states: nothing, a plain track ring, a track
 * with a teal arc for the completed share, or a filled teal disc with a white tick.
 * showProgressRing gives the Canvas a square size and returns before creating it for None;
 * drawProgressRing does the drawing.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors

/** 环的浅色底轨 */
private val RingTrack = Color(0xFFE0D8C8)

/** 画进度环：空环 / 进度弧 / 已完成打勾。 */
internal fun DrawScope.drawProgressRing(state: ProgressState) {
    // Arcs are inset by half the stroke width so the stroke stays inside the canvas. For example,
    // on a 48px canvas at density 2, sw is 4px, the arc box starts at (2,2) and is 44px wide, so
    // the stroke covers 0 to 48.
    val sw = 2.dp.toPx()
    val dim = size.minDimension
    val c = Offset(sw / 2f, sw / 2f)
    val arc = Size(dim - sw, dim - sw)
    when (state) {
        is ProgressState.None -> Unit
        is ProgressState.Empty -> drawArc(
            RingTrack, 0f, 360f, false, c, arc, style = Stroke(sw)
        )
        is ProgressState.Partial -> {
            // 浅色整环作底（展示百分比的圆）+ 绿色弧走过百分比份额
            drawArc(
                RingTrack, 0f, 360f, false, c, arc, style = Stroke(sw)
            )
            // The arc starts at -90°, the top, and sweeps clockwise; a fraction of 0.25 gives a
            // 90° sweep that ends at the right.
            drawArc(
                AppColors.Teal, -90f, 360f * state.fraction, false, c, arc,
                style = Stroke(sw, cap = StrokeCap.Round)
            )
        }
        is ProgressState.Done -> {
            drawCircle(AppColors.Teal, radius = dim / 2f)
            val tick = Path().apply {
                // Tick points are fractions of dim, so the mark scales with the ring.
                moveTo(dim * 0.28f, dim * 0.52f)
                lineTo(dim * 0.43f, dim * 0.66f)
                lineTo(dim * 0.72f, dim * 0.37f)
            }
            drawPath(
                tick, Color.White, style = Stroke(
                    sw, cap = StrokeCap.Round, join = StrokeJoin.Round
                )
            )
        }
    }
}

@Composable
fun showProgressRing(state: ProgressState, sizeDp: Dp) {
    // None 状态不绘制。
    if (state is ProgressState.None) return
    Canvas(
        modifier = Modifier
            .size(sizeDp),
    ) {
        drawProgressRing(state)
    }
}
