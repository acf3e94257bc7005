/*
 * Packages everything a homework submission needs into a function object, so a caller that holds
 * only the item list can start submitHomework.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

internal class ExamListUpdater(
    private val dataSource: CoroutineScope,
    private val answers: MutableState<Map<Int, String>>,
    private val examId: Int,
    private val context: Context,
    private val navController: NavActions,
    private val listState: SnapshotStateMap<Int, String>,
    private val selectedItems: MutableState<Set<Int>>,
) : (List<ExamItem>) -> Unit {
    /**
     * Forwards every captured value plus the received items in submitHomework's parameter order,
     * and passes the answers and selection as state holders, not as snapshots of their values.
     */
    override fun invoke(items: List<ExamItem>) =
        submitHomework(dataSource, answers, examId, context, navController, listState, selectedItems, items)
}
