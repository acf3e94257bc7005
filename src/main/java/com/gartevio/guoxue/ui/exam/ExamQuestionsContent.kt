/*
 * Composable function object that shows the editable paper, passing its title, word count, items,
 * the answer map and the change callback to HomeworkPaperContent at full size.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ExamQuestionsContent(private val uiState: ExamUiState, private val answers: Map<Int, String>, private val onChange: (Int, String) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() { val editing = uiState as ExamUiState.Editing 
      HomeworkPaperContent(editing.paperTitle, editing.wordCount, editing.items, answers, onChange, Modifier.fillMaxWidth().fillMaxHeight())
}
}
