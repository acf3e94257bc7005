/*
 * Paints a linear gradient behind a composable at a chosen angle. The angle becomes a direction
 * (sin, -cos), and the gradient line passes through the center with a half-length equal to half
 * the box's extent along that direction, so the first and last stops meet the box's far edges or
 * corners.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import kotlin.Pair

/**
 * 线性渐变背景 modifier:按给定角度由 [stops] 渐变绘制到控件边界。
 * 角度 0 = 下→上;90 = 左→右;45 = 左下→右上。
 *
 * 用法:`.drawBehindGradient(45f, 0f to GxColors.Primary, 1f to GxColors.PrimaryDeep).clip(...)`
 */
fun Modifier.drawBehindGradient(
    angleDegrees: Float,
    vararg stops: Pair<Float, Color>,
): Modifier = this.drawBehind {
    val a = Math.toRadians(angleDegrees.toDouble())
    val dx = kotlin.math.sin(a).toFloat()
    // Negating cos makes 0 degrees point up, since y grows downward in the draw scope.
    val dy = -kotlin.math.cos(a).toFloat()
    val w = size.width
    val h = size.height
    // For a 100 by 50 box at 90 degrees, dx is 1 and dy about 0, so projection is 50 and the line
    // runs from x 0 to 100 at mid-height; at 0 degrees projection is 25 and it runs from y 50 up
    // to 0.
    val projection = (kotlin.math.abs(w * dx) + kotlin.math.abs(h * dy)) / 2f
    val cx = w / 2f
    val cy = h / 2f
    drawRect(
        brush = Brush.linearGradient(
            colorStops = *stops,
            start = Offset(cx - dx * projection, cy - dy * projection),
            end = Offset(cx + dx * projection, cy + dy * projection),
            tileMode = TileMode.Clamp,
        ),
    )
}
