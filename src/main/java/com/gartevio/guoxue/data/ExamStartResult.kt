package com.gartevio.guoxue.data

/** 开始考试的组装结果：result_id + 试卷元信息 + 题目列表 */
data class ExamStartResult(
    val result_id: Int = 0,
    val paper: ExamPaperMeta = ExamPaperMeta(),
    val items: List<ExamItem> = emptyList()
)
