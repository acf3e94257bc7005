/*
 * Builds the group sheet: a header whose close action works on showGroupSheet, then the pick body.
 * The body gets the current groups, the selected id, the label "保持不变", a setter for groups and a
 * GroupSaveHandler that writes the choice back and closes the sheet.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.DismissSheetLambda
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.shop.StateSetterLambda2

@Composable
fun ColumnScope.GroupSheetContent2(
    groupId: MutableState<Int?>,
    groupName: MutableState<String>,
    archive: MutableState<Boolean>,
    showGroupSheet: MutableState<Boolean>,
    groups: MutableState<List<BaziCategory>>
) {
    SectionHeader(null, remember { DismissSheetLambda(12, showGroupSheet) })
    BaziGroupPickSheetBody(
        groups.value,
        groupId.value,
        "保持不变",
        remember { StateSetterLambda2(6, groups) },
        remember(groupId, groupName, archive) {
            GroupSaveHandler(groupId, groupName, showGroupSheet, archive)
        }
    )
}
