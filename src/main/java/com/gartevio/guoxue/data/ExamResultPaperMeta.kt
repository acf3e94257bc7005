package com.gartevio.guoxue.data

/**
 * Paper metadata of an exam result.
 */
data class ExamResultPaperMeta(
    val title: String = "",
    val total_score: Double = 0.0,
    val pass_score: Double = 0.0
)
