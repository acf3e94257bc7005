/*
 * Refreshes the chart record tree by handing all four arguments, unchanged, to loadChartRecords,
 * so it behaves exactly like that call.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.ProjectTree

internal suspend fun lpTreeRefresh(lpOn: Boolean, lpTree: MutableState<ProjectTree?>, panelProjectId: MutableIntState, groups: MutableState<List<DlrRecordGroup>>) {
    loadChartRecords(lpOn, lpTree, panelProjectId, groups)
}
