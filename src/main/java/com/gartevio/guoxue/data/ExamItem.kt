package com.gartevio.guoxue.data

// Exam item { seq, score, question }
data class ExamItem(
    val seq: Int = 0,
    val score: Double = 0.0,
    val question: ExamQuestion = ExamQuestion(),
)
