package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.ProjectTree

/** Coroutine body that loads the save-target picker data of the qike screen. */
suspend fun DaliurenSyncCoroutine(
    lpOn: Boolean,
    lpTree: MutableState<ProjectTree?>,
    saveProjectId: MutableIntState,
    groups: MutableState<List<DlrRecordGroup>>,
    saveGroupId: MutableIntState,
) {
    // This has the same body as DaliurenSaveCoroutine; both pass their arguments unchanged to
    // loadQikePickerData.
    loadQikePickerData(lpOn, lpTree, saveProjectId, groups, saveGroupId)
}
