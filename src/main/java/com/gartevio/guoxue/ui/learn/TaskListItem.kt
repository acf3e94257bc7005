/*
 * Renders one lazy-list row for the task at an index through LessonRow. The row is marked selected
 * when the task's id equals currentTaskId, and a click is wired to onTaskClick with that task.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.theme.DensityScale

class TaskListItem(
    private val items: List<CatalogTask>,
    private val currentTaskId: Int,
    private val density: DensityScale,
    private val isMember: Boolean,
    private val livePositionSec: Int,
    private val onTaskClick: (CatalogTask) -> Unit,
) {


    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val t: CatalogTask = items[index]
        // 选中：当前任务；只有它带上直播进度，其余传 -1
        val selected: Boolean = t.id == currentTaskId
        LessonRow(density = density, task = t, selected = selected, member = isMember,
            livePositionSec = if (selected) livePositionSec else -1, onClick = { -> onTaskClick(t) })
    }
}
