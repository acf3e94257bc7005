/*
 * Shows the live-room main panel only while fs is false. It emits a full-size column on a fixed
 * dark background and passes all room, chat and shelf state, plus the design scale, to
 * renderLiveDetails.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.gartevio.guoxue.data.ChatMessage
import com.gartevio.guoxue.data.ChatState
import com.gartevio.guoxue.data.InlineState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 直播间主面板：非全屏时铺满深色底并渲染详情区。
 */
@Composable
fun LiveShelfPanelContent(
    fs: MutableState<Boolean>,
    chat: LiveChatClient?,
    room: MutableState<LiveRoom?>,
    layoutMode: com.gartevio.guoxue.ui.nav.LayoutMode,
    shelfOpenPad: MutableState<Boolean>,
    shelfOpen: MutableState<Boolean>,
    inline: InlineState,
    messages: State<List<ChatMessage>>,
    chatReady: Boolean,
    chatState: State<ChatState>
) {
    // When fs is true nothing at all is emitted, and rememberDesignScale is not called either,
    // since the call sits inside this branch.
    if (!fs.value) {
        val d = rememberDesignScale()
        // A literal rather than a LiveColors entry, and it matches none of the palette's values.
        val bgColor = Color(0xFF1C1714)
        Column(
            Modifier
                .fillMaxSize()
                .background(bgColor, RectangleShape)
        ) {
            // State objects are passed through unread, so their changes recompose
            // renderLiveDetails and not this function; only fs.value is read here.
            renderLiveDetails(chat, room, layoutMode, shelfOpenPad, shelfOpen, inline, messages, chatReady, chatState, d)
        }
    }
}
