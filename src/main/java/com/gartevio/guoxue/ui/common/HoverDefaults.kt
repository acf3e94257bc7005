/*
 * Holds the hover animation duration and card lift offset used by both hover modifiers.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.unit.dp

object HoverDefaults {
    /** 悬停动效时长(毫秒)。 */
    const val DurationMs = 150

    /** 悬停时卡片的上浮偏移。 */
    val LoadSpec = -2.dp
}
