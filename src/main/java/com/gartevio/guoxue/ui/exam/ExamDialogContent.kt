/*
 * Composable function object that draws a text button labelled by ExamTextButtonLabelContent with
 * the given label. Its click runs an ExamLoadAction2 built from the shared UI state, coroutine
 * scope, answer map, task id, context, navigation, submit-confirm flag and submitting flag.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class ExamDialogContent(private val uiState: MutableState<ResultState>, private val scope: CoroutineScope, private val answers: SnapshotStateMap<Int, Any>, private val taskId: Int, private val context: Context, private val nav: NavActions, private val showSubmitConfirm: MutableState<Boolean>, private val submitting: MutableState<Boolean>, private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() { val onClick: () -> Unit = remember(uiState, scope, answers, taskId, context, nav) { ExamLoadAction2(showSubmitConfirm, uiState, scope, submitting, answers, taskId, context, nav) }
      TextButton(
          onClick = onClick,
          content = ExamTextButtonLabelContent(label)
    )
}
}
