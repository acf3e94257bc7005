/*
 * Clears history through StudyRepo.safeCall. Only when that succeeds does it empty the shared
 * items state and reset total to zero; on failure both states stay as they were.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.historyClear
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.StudyRepo

class HistoryLoadCoroutine(
    val items : MutableState<List<HistoryItem>>,
    val total : MutableIntState
)  {
    suspend fun load () {
        val result = StudyRepo.safeCall { historyClear() }
        if (!result.isSuccess) return
        items.value = emptyList()
        total.intValue = 0
    }
}
