/*
 * A composable content lambda that draws the live room's living content with the room, chat
 * messages, connection state, chat client and shelf callback.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ChatMessage
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.LiveOpenRoom

internal class LiveRoomContent(
    private val fs: MutableState<Boolean>,
    private val r: LiveOpenRoom,
    private val messages: List<ChatMessage>,
    private val chatState: ConnectionState,
    private val chat: LiveChatClient,
    private val onOpenShelf: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing is drawn while fs is true; LiveLivingContent appears only when fs is false.
        if (!fs.value) {
            LiveLivingContent(r, messages, chatState, chat, onOpenShelf)
        }
    }
}
