/*
 * Composable function object that shows the result payload full-size under the homework label,
 * with an empty callback.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ExamHomeworkContent(private val uiState: ExamUiState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Throws ClassCastException unless uiState is ExamUiState.Result, so it may only be
        // invoked in that state.
        val state = uiState as ExamUiState.Result
        ExamResultView(state.payload, "作业", false, {}, Modifier.fillMaxWidth().fillMaxHeight())
    }
}
