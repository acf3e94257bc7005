/*
 * Runs loadChartRecords with the same four arguments; the body is identical to lpTreeRefresh, so
 * both calls have the same effect.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.ProjectTree

internal suspend fun lpTreeSync(lpOn: Boolean, lpTree: MutableState<ProjectTree?>, panelProjectId: MutableIntState, groups: MutableState<List<DlrRecordGroup>>) {
    loadChartRecords(lpOn, lpTree, panelProjectId, groups)
}
