/*
 * Notice record whose snake_case JSON keys map through Gson SerializedName onto camelCase
 * properties, with isRead using 0 and 1.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class NoticeItem(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val content: String = "",
    val link: String = "",
    @SerializedName("is_read") val isRead: Int = 0,   // 0=未读, 1=已读
    @SerializedName("created_time") val createdTime: Long = 0,
    @SerializedName("target_type") val targetType: String = "",
    @SerializedName("target_id") val targetId: Int = 0,
    @SerializedName("target_plan_id") val targetPlanId: Int = 0,
    @SerializedName("target_url") val targetUrl: String = "",
) {
    /**
     * Returns a new item with isRead set to 1, leaving the original unchanged.
     */
    fun copyAsRead() = copy(isRead = 1)
}
