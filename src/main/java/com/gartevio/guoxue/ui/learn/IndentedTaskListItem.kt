/*
 * Renders one lazy-list row for the task at a given index by passing the task to TaskRow. It
 * forwards the stored density, current task id, membership flag, live position, indent flag and
 * click handler unchanged.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.theme.DensityScale

class IndentedTaskListItem(
    private val items: List<CatalogTask>,
    private val density: DensityScale,
    private val currentTaskId: Int,
    private val isMember: Boolean,
    private val livePositionSec: Int,
    private val indent: Boolean,
    private val onTaskClick: (CatalogTask) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val t: CatalogTask = items[index]
        TaskRow(density, t, currentTaskId, isMember, livePositionSec,
            indent = indent, onTaskClick = onTaskClick)
    }
}
