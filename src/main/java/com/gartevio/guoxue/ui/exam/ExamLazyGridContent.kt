/*
 * Supplies a lazy grid's content as a function object that declares one cell per exam item and
 * renders each through QuestionNumberItem with the shared answer map, column count and callback.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.gartevio.guoxue.data.ExamItem

internal class ExamLazyGridContent(
    private val items: List<ExamItem>,
    private val state: SnapshotStateMap<Int, String>,
    private val columns: Int,
    private val itemContent: (QuestionType) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // No key or content type is passed, so cells are identified only by their position.
        scope.items(
            count = items.size,
        ) { index -> QuestionNumberItem(items, state, columns, itemContent, index) }
    }
}
