/*
 * Exam question record whose options default to an empty list.
 */
package com.gartevio.guoxue.data

data class ExamQuestion(
    val id: Int = 0,
    val type: String = "",
    val stem: String = "",
    val options: List<ExamOption> = emptyList()
)
