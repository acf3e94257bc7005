package com.gartevio.guoxue.data

/**
 * 开班公告。
 */
data class ClassAnnouncement(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val created_time: Long = 0L
)
