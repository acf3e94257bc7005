/*
 * Handles a tap on an exam item by starting one answer submission in the given scope, passing
 * along the shared state holders the coroutine works with.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ItemClickHandler(
    val scope: CoroutineScope,
    val submitting: MutableState<Boolean>,
    val nav: NavActions,
    val context: Context,
    val uiState: MutableState<ResultState>,
    val selectedIndex: MutableIntState,
    val elapsedSeconds: MutableIntState,
    val answerCount: MutableState<Int>,
) : (Int, ExamItem) -> Unit {
    override fun invoke(index: Int, item: ExamItem) {
        // The flag is set before the launch, so every further tap is ignored until something
        // clears submitting again.
        if (submitting.value) return
        submitting.value = true
        scope.launch { submitAnswerCoroutine(item, index, nav, context, uiState, submitting, selectedIndex, elapsedSeconds, answerCount) }
    }

}
