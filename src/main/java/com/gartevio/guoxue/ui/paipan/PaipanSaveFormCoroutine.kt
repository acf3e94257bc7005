package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.ProjectTree

/** Coroutine body that loads the save-target picker data of the paipan form. */
suspend fun Coroutine(
    lpOn: Boolean,
    lpTree: MutableState<ProjectTree?>,
    saveProjectId: MutableIntState,
    groups: MutableState<List<DlrRecordGroup>>,
    saveGroupId: MutableIntState,
) {
    // This only forwards its arguments; all loading and state writes happen in loadFormPickerData.
    loadFormPickerData(lpOn, lpTree, saveProjectId, groups, saveGroupId)
}
