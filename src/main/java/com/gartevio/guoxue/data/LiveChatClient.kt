package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Class chat of one live room. Messages travel over the room's group bus in this process: what one
 * client sends reaches every client connected to the same room.
 */
class LiveChatClient(private val liveId: Int, private val displayName: String, private val scope: CoroutineScope) {
    private val _state = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    val state: StateFlow<ConnectionState> = _state.asStateFlow()
    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    fun connect(context: Context) {
        if (!AuthStorage.isLoggedIn()) {
            _state.value = ConnectionState.NotLoggedIn
            return
        }
        _state.value = ConnectionState.Connecting
        synchronized(groups) { groups.getOrPut(liveId) { mutableListOf() }.add(this) }
        _state.value = ConnectionState.Connected
    }

    fun disconnect() {
        synchronized(groups) { groups[liveId]?.remove(this) }
        if (_state.value != ConnectionState.NotLoggedIn) _state.value = ConnectionState.Idle
    }

    /** Blank text is not sent; longer text is cut to ChatConfig.MAX_TEXT_LEN. */
    fun send(text: String) {
        val body = text.trim().take(ChatConfig.MAX_TEXT_LEN)
        if (body.isEmpty() || _state.value != ConnectionState.Connected) return
        val id = "${System.currentTimeMillis()}-${nextId++}"
        val members = synchronized(groups) { groups[liveId]?.toList() ?: emptyList() }
        for (member in members) {
            member._messages.value = member._messages.value + ChatMessage(id, displayName, body, member === this)
        }
    }

    private companion object {
        val groups = HashMap<Int, MutableList<LiveChatClient>>()
        var nextId = 0L
    }
}
