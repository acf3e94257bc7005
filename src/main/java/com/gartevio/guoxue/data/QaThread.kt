package com.gartevio.guoxue.data

/** Q&A 问答帖 */
data class QaThread(
    val id: Int = 0,
    val course_id: Int = 0,
    val course_set_id: Int = 0,
    val task_id: Int = 0,
    val user_id: Int = 0,
    val title: String = "",
    val content: String = "",
    val type: String = "",
    val status: String = "",
    val is_elite: Int = 0,
    val is_stick: Int = 0,
    val post_num: Int = 0,
    val created_time: Long = 0L,
    val updated_time: Long = 0L,
    val del: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
)
