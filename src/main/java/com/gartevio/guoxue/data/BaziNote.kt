package com.gartevio.guoxue.data

/**
 * 八字笔记：一张命盘的各栏笔记（职业、学历、财运、婚姻、健康、家庭、性情、
 * 点评）及事件列表。syncedAt 为 null 表示没有同步时间。
 */
data class BaziNote(
    val chartKey: String,
    val chartId: String?,
    val syncedAt: Double?,
    val job: String,
    val education: String,
    val wealth: String,
    val marriage: String,
    val health: String,
    val family: String,
    val temperament: String,
    val masterComment: String,
    val events: List<BaziNoteEvent>,
    val updatedAt: Double,
)
