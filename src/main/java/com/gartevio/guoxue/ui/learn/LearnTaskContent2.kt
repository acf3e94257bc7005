/*
 * Renders a learn task's header by handing TaskHeader the task, its share target, the caller-owned
 * read-progress flags, the current value of fontTick as the font size, and an action handler built
 * from the context.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import com.gartevio.guoxue.data.LearnTask
import com.gartevio.guoxue.shop.ActionRunner
import com.gartevio.guoxue.share.ShareContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class LearnTaskContent2(
    private val task: LearnTask,
    private val taskId: Int,
    private val shareTarget: ShareContent,
    private val ctx: Context,
    private val onReadComplete: () -> Unit,
    private val dwelledState: MutableState<Boolean>,
    private val reachedBottomState: MutableState<Boolean>,
    private val reportedState: MutableState<Boolean>,
    private val fontTick: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // Reading intValue during composition subscribes this call to fontTick, so any change to
        // it recomposes and passes the new size down.
        val fontSize = fontTick.intValue
        // Keyed on ctx, remember keeps one ActionRunner across recompositions and builds a new one
        // only when the context changes; the runner gets the same fontTick state object.
        val onAction = remember(ctx) { ActionRunner(ctx, 2, fontTick) }
        TaskHeader(
            task = task,
            taskId = taskId,
            shareTarget = shareTarget,
            fontSize = fontSize,
            onAction = onAction,
            onReadComplete = onReadComplete,
            dwelledState = dwelledState,
            reachedBottomState = reachedBottomState,
            reportedState = reportedState,
        )
    }
}
