/*
 * Suspending submit-path step that only delegates to loadBlankForm, passing the task id and the
 * same shared state holders.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.NavActions

private suspend fun HomeworkSubmitEffect(
    taskId: Int,
    uiState: MutableState<ExamUiState>,
    answers: SnapshotStateMap<Int, String>,
    nav: NavActions
) {
    loadBlankForm(taskId, uiState, answers, nav)
}
