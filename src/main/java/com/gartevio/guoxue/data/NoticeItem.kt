package com.gartevio.guoxue.data

/**
 * Every field has a default, so missing values become zero or empty strings.
 */
data class NoticeItem(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val content: String = "",
    val link: String = "",
    val is_read: Int = 0,   // 0=未读, 1=已读
    val created_time: Long = 0,
    val target_type: String = "",
    val target_id: Int = 0,
    val target_plan_id: Int = 0,
    val target_url: String = "",
)
