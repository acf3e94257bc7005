package com.gartevio.guoxue.ui.cs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Lazy list item that shows one fixed service reply and ignores the item scope.
 */
internal class PendingReplyItem(
    private val density: DensityScale,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ServiceReplyBubble(density, "已收到，顾问明早 9:00 上线后第一时间回复你")
    }
}
