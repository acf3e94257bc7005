/*
 * Provides hover-driven modifiers. gxHoverFill tracks pointer hover through an interaction source
 * and animates a background between two colours. The light-fill helpers call it with fixed warm
 * hover colours over a transparent base, and hoverEffect and hoverScale only delegate to other
 * helpers.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import androidx.compose.animation.core.LinearEasing

fun Modifier.hoverEffect(): Modifier =
    hoverLift(true)

fun Modifier.hoverScale(): Modifier =
    hoverBrighten(true, 1.06)

/**
 * 鼠标悬浮时把背景从 [base] 渐变到 [hover]；手机布局下不响应悬浮。
 */
fun Modifier.gxHoverFill(base: Color, hover: Color, enabled: Boolean): Modifier = composed {
    val layoutMode = LocalGxLayoutMode.current
    // In PHONE mode the hoverable is switched off as well, so no hover interactions are produced
    // at all.
    val hoverEnabled = enabled && layoutMode != LayoutMode.PHONE
    // Remembered so the same source survives recomposition; a new source on each pass would lose
    // the hovered state.
    val interaction = remember { MutableInteractionSource() }
    val hovered by interaction.collectIsHoveredAsState()
    // When hover is disabled the target falls back to base, even if the pointer is still over the
    // element; each change fades linearly over 150 ms.
    val bg by animateColorAsState(
        targetValue = if (hoverEnabled && hovered) hover else base,
        animationSpec = tween(150, easing = LinearEasing),
        label = "gxHoverFillBackground"
    )
    this
        .hoverable(interaction, enabled = hoverEnabled)
        .background(bg, RectangleShape)
}

/**
 * Always enabled, with a slightly stronger tint than hoverFillEnabled.
 */
fun Modifier.hoverFillLight(): Modifier = gxHoverFill(
    Color.Transparent,
    Color(0xFFFBEFE9.toInt()),
    enabled = true
)

/** 浅暖色悬浮底，可按 enabled 关闭。 */
fun Modifier.hoverFillEnabled(enabled: Boolean): Modifier =
    gxHoverFill(Color.Transparent, Color(0xFFFBF7EE.toInt()), enabled)
