/*
 * Four states of the single-question answer screen. Answering keeps the result id that the
 * submission is posted under.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamResultItem

// 作答页状态:加载 → 答题(等待提交)→ 批改卡。
sealed interface ExamState {
    data object Loading : ExamState
    data class Answering(val resultId: Int, val item: ExamItem) : ExamState
    /**
     * graded is null when the result fetch returns no items.
     */
    data class Graded(val item: ExamItem, val graded: ExamResultItem?) : ExamState
    data class Failed(val msg: String) : ExamState
}
