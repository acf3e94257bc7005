package com.gartevio.guoxue.data

/** 考试结果 */
data class ExamResultPayload(
    private val result_id: Int = 0,
    private val task_id: Int = 0,
    val status: String = "",
    val score: Double = 0.0,
    val pass: String = "",
    val paper: ExamResultPaperMeta = ExamResultPaperMeta(),
    val items: List<ExamResultItem> = emptyList(),
    /** 老师话 */
    val teacher_say: String = "",
)
