/*
 * One post in a Q&A thread with author nickname and avatar; flags are stored as integers.
 */
package com.gartevio.guoxue.data

data class QaPost(
    val id: Int = 0, val thread_id: Int = 0, val user_id: Int = 0, val is_admin: Int = 0,
    val content: String = "", val is_adopted: Int = 0, val created_time: Long = 0L,
    val del: Int = 0,
    val nickname: String = "", val avatar: String = ""
)
