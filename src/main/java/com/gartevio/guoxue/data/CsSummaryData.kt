/*
 * Summary of one conversation read from JSON: its id, unread count, agent name, the last message's
 * content, direction and time, and whether a session exists.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class CsSummaryData(
    @SerializedName("conv_id") val convId: Long = 0,
    val unread: Int = 0,
    @SerializedName("agent_name") val agentName: String = "",
    @SerializedName("last_content") val lastContent: String = "",
    @SerializedName("last_direction") val lastDirection: String = "",
    @SerializedName("last_time") val lastTime: Long = 0,
    @SerializedName("has_session") val hasSession: Boolean = false,
)
