/*
 * Holds one customer-service message read from snake_case JSON by Gson, with two checks that
 * classify where it came from.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 客服消息。
 * direction 取值：
 *   - u2c：用户 → 客服
 *   - sys：系统
 */
data class CsMessage(
    val id: Long = 0,
    val direction: String = "",
    @SerializedName("sender_name")
    val senderName: String = "",
    val content: String = "",
    @SerializedName("msg_type")
    val msgType: String = "text",  // text / system
    @SerializedName("created_time")
    val createdTime: Long = 0L
) {
    /**
     * Only the exact string "u2c" matches; any other direction returns false.
     */
    fun isFromUser() = direction == "u2c"
    /**
     * Either test suffices, so a "system" msgType counts even when direction is "u2c".
     */
    fun isSystemMessage() = direction == "sys" || msgType == "system"
}
