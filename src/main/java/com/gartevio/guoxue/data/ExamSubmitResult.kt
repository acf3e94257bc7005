package com.gartevio.guoxue.data

/**
 * 提交考试结果
 */
data class ExamSubmitResult(
    val score: Double = 0.0,
    val pass: String = "",
    val status: String = "",
)
