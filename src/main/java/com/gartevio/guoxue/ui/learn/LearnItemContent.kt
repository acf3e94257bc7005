/*
 * Adapts an index-based lazy list item callback so it renders the chat message at that index.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ChatMessage

/**
 * LazyList 的 item 内容：按下标渲染对应的聊天消息。
 */
internal class LearnItemContent(
    private val items: List<ChatMessage>,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // The scope argument is ignored, and an index outside items throws
        // IndexOutOfBoundsException.
        ChatMessageItem(items[p2])
    }
}
