/*
 * Bundles everything the exam question page needs: paper meta, items, subject label, current
 * index, answers and flagged ids. It also holds callbacks for moving between questions, flagging,
 * submitting and exiting. When invoked, it passes all of these in the same order to QuestionPage.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamPaperMeta

class ExamScreenContent(
    val paper: ExamPaperMeta,
    val items: List<ExamItem>,
    val subjectLabel: String,
    val currentIndex: Int,
    val answers: SnapshotStateMap<Int, Any>,
    val flagged: Set<Int>,
    val submitLabel: String,
    val onIndexChange: (Int) -> Unit,
    val onToggleFlag: (Int) -> Unit,
    val onSubmit: () -> Unit,
    val onExit: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Reads the property once into a local, and the call below uses that local.
        val paper = paper
        QuestionPage(
            paper,
            items,
            subjectLabel,
            currentIndex,
            answers,
            flagged,
            submitLabel,
            onIndexChange,
            onToggleFlag,
            onSubmit,
            onExit
        )
    }
}
