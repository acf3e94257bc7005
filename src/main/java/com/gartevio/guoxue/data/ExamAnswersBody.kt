package com.gartevio.guoxue.data

// Request body: { answers: { ... } }
data class ExamAnswersBody(
    val answers: Map<String, @JvmSuppressWildcards Any>
)
