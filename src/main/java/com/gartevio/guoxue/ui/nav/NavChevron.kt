/*
 * Draws the pill-shaped back chevron that follows an edge swipe. Progress, clamped to 0..1, grows
 * the pill and arrow, fades it in and switches the arrow colour at full progress, while fromLeft
 * picks the edge side and touchY sets its vertical centre.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors
import kotlin.math.min
import kotlin.math.roundToInt

/** Drag progress 0→1: small chevron pill → larger, fading in. */
@Composable
fun NavSwipeChevron(
    progress: Float,
    fromLeft: Boolean,
    touchY: Float,
    modifier: Modifier,
) {
    val p = progress.coerceIn(0f, 1f)
    val density = LocalDensity.current
    // sizeDp is half the pill width: at p = 0.5 it is 30dp, so the pill is 60dp wide and 71dp tall
    // with a 25sp arrow.
    val sizeDp = (20 + 20 * p).dp
    val arrowFontSp = (22 + 6 * p).sp
    val heightDp = (56 + 30 * p).dp
    // The colour switches at p ≥ 0.999, so values a hair under 1 also count as complete.
    val arrowColor = if (p >= 0.999f) AppColors.Primary else AppColors.TextSecondary
    val radiusPx = with(density) { sizeDp.toPx() }
    val heightPx = with(density) { heightDp.toPx() }
    val arrow = if (fromLeft) "\u2039" else "\u203A"
    Box(
        modifier = modifier
            // Half of the pill sits past the edge; it is centred vertically on the touch point.
            .offset {
                IntOffset(
                    if (fromLeft) -radiusPx.roundToInt() else radiusPx.roundToInt(),
                    (touchY - heightPx / 2).roundToInt(),
                )
            }
            .width(sizeDp * 2)
            .height(heightDp)
            .alpha(min(1f, 3.5f * p))
            .shadow(9.dp, CircleShape)
            .background(AppColors.Surface, CircleShape)
            .border(0.5.dp, AppColors.Brown, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = arrow,
            // Moves the arrow into the visible half of the pill.
            modifier = Modifier.graphicsLayer {
                // translationX is a draw-time shift of a quarter of the pill width and does not
                // change layout.
                translationX = if (fromLeft) radiusPx / 2 else -radiusPx / 2
            },
            color = arrowColor,
            fontSize = arrowFontSp,
            fontWeight = FontWeight.Bold,
        )
    }
}
