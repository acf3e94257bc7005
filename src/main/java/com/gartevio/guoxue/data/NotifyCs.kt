/*
 * Conversation summary with an unread count and last-message details; conv_id defaults to -1 and
 * has_session to false.
 */
package com.gartevio.guoxue.data

data class NotifyCs(
    val conv_id: Long = -1,
    val unread: Int = 0,
    val agent_name: String = "",
    val last_content: String = "",
    val last_direction: String = "",
    val last_time: Long = 0,
    val has_session: Boolean = false
)
