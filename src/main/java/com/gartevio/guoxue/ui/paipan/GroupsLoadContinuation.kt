package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.RecordGroups

/** Loads the record groups into [groups]; clears the panel's group selection when that group no longer exists. */
internal suspend fun groupsLoad(groups: MutableState<List<DlrRecordGroup>>, panelGroupId: MutableIntState) {
    val r = DaliurenRecordClient.groups()
    // On failure, both the list and the selected group stay as they were.
    if (r.isSuccess) {
        val list = (r.content as RecordGroups?)?.list.orEmpty()
        groups.value = list
        // Zero means no group is selected and is never checked; an empty list clears any other id.
        if (panelGroupId.intValue != 0 && list.none { it.id == panelGroupId.intValue }) panelGroupId.intValue = 0
    }
}
