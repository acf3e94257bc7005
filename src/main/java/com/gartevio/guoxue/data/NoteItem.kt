package com.gartevio.guoxue.data

/**
 * 学习笔记数据模型。
 */
data class NoteItem(
    val id: Int = 0,
    val task_id: Int = 0,
    val plan_id: Int = 0,
    val content: String = "",
    val task_title: String = "",
    val created_time: Long = 0,
    val updated_time: Long = 0,
    val at_sec: Int = 0,
    val image: String = "",
)
