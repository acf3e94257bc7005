/*
 * Holds one process-wide set of flagged question ids tied to a task id, and switching to a
 * different id clears the flags while setting the same id keeps them.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ExamState2 {
    private var taskId: Int = 0
    private val flaggedState: MutableState<Set<Int>> = mutableStateOf(emptySet())
    /**
     * Callers get the same MutableState instance, so they can write flags directly.
     */
    val flagged: MutableState<Set<Int>>
        get() = flaggedState

    fun reset() {
        taskId = 0
        flaggedState.value = emptySet()
    }

    fun setTaskId(taskId: Int) {
        if (this.taskId != taskId) {
            this.taskId = taskId
            flaggedState.value = emptySet()
        }
    }
}
