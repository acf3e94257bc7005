package com.gartevio.guoxue.ui.cs

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Lazy list item that shows one fixed service reply.
 */
internal class PendingReplyItem(
    private val density: DensityScale,
) {
    @Composable
    operator fun invoke() {
        ServiceReplyBubble(density, "已收到，顾问明早 9:00 上线后第一时间回复你")
    }
}
