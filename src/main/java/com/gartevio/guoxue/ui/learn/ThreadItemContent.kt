package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Row content of the player's Q&A thread list: looks up the title of the thread's
 * task in [catalog] (empty when there is none) and shows the thread row.
 */
@Composable
internal fun ThreadItemContent(
    index: Int,
    items: List<QaThread>,
    D: DensityScale,
    onOpen: (Int) -> Unit,
    catalog: CourseCatalog,
) {
    val t = items.get(index)
    // A task id of zero or below means no linked task, so the catalog is not searched.
    val taskTitle = if (t.taskId > 0) {
        getTaskList(catalog).firstOrNull { it.id == t.taskId }?.title ?: ""
    } else {
        ""
    }
    // The click action is rebuilt only when onOpen or t changes.
    val open = remember(onOpen, t) { ThreadOpenAction(onOpen, t) }
    ReplyItem(D, t, taskTitle, open)
}
