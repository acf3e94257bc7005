/*
 * Holds the answering inputs for a paper in a composable object. When invoked, it passes them
 * unchanged to PaperContent. Answers live in a snapshot map, so writes to it recompose the
 * composables that read it.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ExamItem

class ExamContent(
    val items: List<ExamItem>,
    val currentIndex: Int,
    val answers: SnapshotStateMap<Int, Any>,
    val flagged: Set<Int>,
    val submitLabel: String,
    val onIndexChange: (Int) -> Unit,
    val onSubmit: () -> Unit
) {

    @Composable
    operator fun invoke() {
        PaperContent(items, currentIndex, answers, flagged, submitLabel, onIndexChange, onSubmit)
    }
}
