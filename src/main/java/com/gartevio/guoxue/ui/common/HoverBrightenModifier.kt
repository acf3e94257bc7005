/*
 * Brightens a composable while the pointer hovers over it by drawing a translucent white rectangle
 * after its content. Outside phone layout and when enabled, a remembered interaction source feeds
 * both hoverable and the hovered state, and the overlay alpha animates linearly over the shared
 * hover duration between 0 and factor minus one, clamped to 0..1.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.composed
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloatAsState
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode

/**
 * 悬停提亮:鼠标移入控件时整体亮度提升到 factor 倍(覆盖一层弱白,等效 brightness(factor)),
 * 移出恢复。非手机布局下生效。
 */
fun Modifier.hoverBrighten(
    enabled: Boolean = true,
    factor: Double,
): Modifier = composed {
    val layout = LocalGxLayoutMode.current
    val active = enabled && layout != LayoutMode.PHONE
    // remember keeps one source across recompositions, so the collected hover state stays tied to
    // the hoverable.
    val interaction = remember { MutableInteractionSource() }
    val hovered by interaction.collectIsHoveredAsState()
    // A factor of 1.2 gives alpha 0.2; a factor of 1 or below gives 0, so nothing darkens, and 2
    // or more gives a fully white cover.
    val alpha by animateFloatAsState(
        targetValue = if (active && hovered) (factor - 1.0).toFloat().coerceIn(0f, 1f) else 0f,
        animationSpec = tween(HoverDefaults.DurationMs, easing = LinearEasing),
        label = "gxHoverBrightenAlpha",
    )
    hoverable(interaction, enabled = active).drawWithContent {
        drawContent()
        // 近似 brightness:在内容上叠一层弱白
        drawRect(Color(1f, 1f, 1f, alpha))
    }
}
