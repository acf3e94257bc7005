/*
 * Suspending load step for the exam screen that either settles on an existing task's status or
 * loads the questions, writing results into the shared uiState, answers and currentIndex holders.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.TaskRepo
import com.gartevio.guoxue.ui.nav.NavActions

private suspend fun ExamScreenLoadEffect(
    taskId: Int,
    uiState: MutableState<ResultState>,
    answers: SnapshotStateMap<Int, Any>,
    context: Context,
    nav: NavActions,
    currentIndex: MutableIntState
) {
    // 查到关联记录且 fetchExamStatus 返回 true 时直接结束，否则拉题。
    val task = TaskRepo.fetchTask(taskId)
    // A null task skips the status check and falls through to the question load.
    if (task != null && fetchExamStatus(task, uiState)) return
    loadExamData(answers, taskId, context, nav, uiState, currentIndex)
}
