/*
 * Provides a DrawScope drawing function in which first picks the shape and second sets its size;
 * colors come from the fixed theme objects.
 */
package com.gartevio.guoxue.ui.cs

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.paipan.PaipanColors
import com.gartevio.guoxue.ui.theme.AppColors

// 虚线绘制：0 为圆角虚线边框（second 为圆角 dp），其余为竖直居中的虚线（second 为虚线段长）。
class DrawListLambda(
    private val second: Float,
    private val first: Int,
) : (DrawScope) -> Unit {
    override fun invoke(receiver: DrawScope) {
        with(receiver) {
        when (first) {
        0 -> {
            // Here second is read as dp, so a value of 8 becomes 8.dp in pixels for both corner
            // radii.
            val radius = second.dp.toPx()
            // The border has a 1dp stroke with 4dp dashes and 3dp gaps, all scaled to the current
            // density, and it is drawn around the whole draw area.
            drawRoundRect(
                color = AppColors.BrownLine,
                cornerRadius = CornerRadius(radius, radius),
                style = Stroke(
                    width = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(4.dp.toPx(), 3.dp.toPx()),
                        phase = 0f,
                    ),
                )
            )
        }

        else -> {
            // The stroke is as wide as the area and runs down its horizontal center, so it fills
            // the width; second is used directly in pixels for both dash and gap, unlike the dp
            // radius of mode 0, and butt caps keep each dash at exactly that length.
            drawLine(
                color = PaipanColors.LineStrong,
                start = Offset(size.width / 2f, 0f),
                end = Offset(size.width / 2f, size.height),
                strokeWidth = size.width,
                cap = StrokeCap.Butt,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(second, second), phase = 0f),
            )
        }
    }
        }
    }
}
