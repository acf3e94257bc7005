package com.gartevio.guoxue.data

// ── Viewing History ─────────────────────────────────────────────────────────

data class HistoryItem(
    val task_id: Int = 0,
    val plan_id: Int = 0,
    val course_set_id: Int = 0,
    val status: String = "",
    val position: Long = 0,
    val last_time: Long = 0,
    val task_title: String = "",
    val plan_title: String = "",
    val set_title: String = "",
    val cover: String = "",
    val type: String = "",
    val source: String = "",
    val duration: Long = 0
)
