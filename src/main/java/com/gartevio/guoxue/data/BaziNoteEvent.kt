package com.gartevio.guoxue.data

/**
 * 八字笔记中的一条事件：标题、年份、干支、标记与备注。
 */
data class BaziNoteEvent(
    val id: String,
    val serverId: Int,
    val title: String,
    val year: Int,
    val ganzhi: String,
    val mark: String,
    val note: String,
)
