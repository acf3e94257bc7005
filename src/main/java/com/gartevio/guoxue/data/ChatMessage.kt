package com.gartevio.guoxue.data

/**
 * 聊天消息。
 * mine 表示是否为自己发送。
 */
data class ChatMessage(
    val id: String,
    val nick: String,
    val text: String,
    val mine: Boolean
)
