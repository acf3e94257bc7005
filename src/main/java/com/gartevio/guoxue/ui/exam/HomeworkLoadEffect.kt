/*
 * Suspending initial load for the homework screen that passes the task id and the shared uiState,
 * answers and nav holders to loadInitial.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.NavActions

private suspend fun HomeworkLoadEffect(
    taskId: Int,
    uiState: MutableState<ExamUiState>,
    answers: SnapshotStateMap<Int, String>,
    nav: NavActions
) {
    loadInitial(taskId, uiState, answers, nav)
}
