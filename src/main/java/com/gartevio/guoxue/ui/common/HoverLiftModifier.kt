/*
 * Raises a card slightly while the pointer hovers over it, outside phone layout. The hover state
 * from a remembered interaction source drives an animated vertical offset that moves linearly
 * between 0 and HoverDefaults.LoadSpec over the shared hover duration.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode

/**
 * 卡片悬停上浮。非手机布局下生效,
 * 向上偏移,不改变布局占位。
 */
fun Modifier.hoverLift(enabled: Boolean = true): Modifier = composed {
    val layout = LocalGxLayoutMode.current
    // When inactive, hoverable is disabled and the target is 0 dp, so a lifted card animates back
    // down.
    val active = enabled && layout != LayoutMode.PHONE
    val interaction = remember { MutableInteractionSource() }
    val hovered by interaction.collectIsHoveredAsState()
    val lift by animateDpAsState(
        targetValue = if (active && hovered) HoverDefaults.LoadSpec else 0.dp,
        animationSpec = tween(HoverDefaults.DurationMs, easing = LinearEasing),
        label = "gxHoverCardOffsetY",
    )
    // offset shifts only where the card is drawn, so neighbors keep their positions; the negative
    // value moves it up by 2 dp.
    hoverable(interaction, enabled = active).offset(y = lift)
}
