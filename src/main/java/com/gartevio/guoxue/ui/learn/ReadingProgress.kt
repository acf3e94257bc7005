/*
 * Holds three observable flags for the current task: dwelled, reached bottom and reported. They
 * are cleared together when the task id changes.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// 当前任务的停留、滑到底部和已上报状态；切换任务时清零
internal object ReadingProgress {
    private var taskId = 0
    val dwelled: MutableState<Boolean> = mutableStateOf(false)
    val reachedBottom: MutableState<Boolean> = mutableStateOf(false)
    val reported: MutableState<Boolean> = mutableStateOf(false)

    fun setTaskId(taskId: Int) {
        // Passing the same id keeps the flags, so repeated calls do not wipe progress.
        if (this.taskId == taskId) return
        this.taskId = taskId
        dwelled.value = false
        reachedBottom.value = false
        reported.value = false
    }

    fun reset() {
        // Sets the id to 0, so a later setTaskId(0) returns early and keeps the flags.
        taskId = 0
        dwelled.value = false
        reachedBottom.value = false
        reported.value = false
    }
}
