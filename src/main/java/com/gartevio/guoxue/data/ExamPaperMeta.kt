package com.gartevio.guoxue.data

/**
 * 试卷信息。
 */
data class ExamPaperMeta(
    val title: String = "",
    val total_score: Double = 0.0,
    val pass_score: Double = 0.0,
    val item_count: Int = 0
)
