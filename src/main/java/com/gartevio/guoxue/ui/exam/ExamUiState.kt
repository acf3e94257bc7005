/*
 * Screen states for an exam editing flow: loading, editing a paper with its items and word count,
 * showing a result payload, or blocked with a message to display.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamResultPayload

sealed interface ExamUiState {
    data object Loading : ExamUiState
    data class Editing(
        val paperTitle: String,
        val wordCount: Int,
        val items: List<ExamItem>,
    ) : ExamUiState
    data class Result(val payload: ExamResultPayload) : ExamUiState
    data class Blocked(val message: String) : ExamUiState
}
