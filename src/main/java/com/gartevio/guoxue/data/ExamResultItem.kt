package com.gartevio.guoxue.data

/** 单道题结果。 */
data class ExamResultItem(
    val question_id: Int = 0,
    val stem: String = "",
    val type: String = "",
    val options: List<ExamOption> = emptyList(),
    val my_answer: Any? = null,
    val answer: List<Any?> = emptyList(),
    val analysis: String = "",
    val score: Double = 0.0,
    val status: String = "",
    val teacher_say: String = "",
)
