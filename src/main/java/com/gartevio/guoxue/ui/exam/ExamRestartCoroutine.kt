/*
 * Suspending restart that saves the task's exam result through TaskRepo, then reloads exam data
 * into the shared answers, UI state and current index.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.TaskRepo
import com.gartevio.guoxue.ui.nav.NavActions

suspend fun restartExam(taskId: Int, answers: SnapshotStateMap<Int, Any>, context: Context, nav: NavActions, uiState: MutableState<ResultState>, currentIndex: MutableIntState) { TaskRepo.saveExamResult(taskId)
    // Runs only after saveExamResult returns; if that call throws, no reload happens.
    loadExamData(answers, taskId, context, nav, uiState, currentIndex)
}
