/*
 * States for answering a whole paper: loading, answering with result id, paper meta and items, and
 * then the graded result payload.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamPaperMeta
import com.gartevio.guoxue.data.ExamResultPayload

// ─────────────────────────── 批改结果 ───────────────────────────

sealed interface ResultState {
    data object Loading : ResultState
    data class Answering(
        val resultId: Int,
        val paper: ExamPaperMeta,
        val items: List<ExamItem>
    ) : ResultState

    data class Result(val payload: ExamResultPayload) : ResultState
}
