package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem

/**
 * Coroutine body of the player note tab's effect:
 *   loading=true -> fetchTaskList(planId) -> loading=false.
 */
private class LoadPlayerNotesCoroutine(
    private val planId: Int,
    private val loadingState: MutableState<Boolean>,
    private val notesState: MutableState<List<NoteItem>>,
) {
    /**
     * loadingState goes back to false only if fetchTaskList returns normally. A thrown exception
     * or cancellation leaves it true.
     */
    suspend operator fun invoke() {
        loadingState.value = true
        fetchTaskList(planId, notesState)
        loadingState.value = false
    }
}
