/*
 * Makes the same single call to loadBlankForm as HomeworkSubmitEffect with identical arguments, so
 * the two steps behave alike.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.NavActions

private suspend fun HomeworkSubmitRetryEffect(
    taskId: Int,
    uiState: MutableState<ExamUiState>,
    answers: SnapshotStateMap<Int, String>,
    nav: NavActions
) {
    loadBlankForm(taskId, uiState, answers, nav)
}
