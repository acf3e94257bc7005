/*
 * Renders a picker row whose form depends on lpOn. When lpOn is true it shows a navigation row
 * labelled with the selected project's name and, while showProjectPicker is set, an archive picker
 * dialog built from lpTree. Otherwise it shows one chip for "未分组" plus one chip per entry in
 * groups. All selection state lives in the MutableState fields the caller passes in. The row reads
 * them during composition, and the click callbacks are built around those same holders.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.NavPop
import com.gartevio.guoxue.ProductStateUpdater
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.share.ShareActionTask
import com.gartevio.guoxue.shop.StateSetterCallback
import com.gartevio.guoxue.ui.classroom.CounterReset

class PanelPickerRow(
    private val lpOn: Boolean,
    private val lpTree: MutableState<ProjectTree?>,
    private val panelProjectId: MutableIntState,
    private val showProjectPicker: MutableState<Boolean>,
    private val panelGroupId: MutableIntState,
    private val groups: MutableState<List<DlrRecordGroup>>
) {
    @Composable
    operator fun invoke(flowRow: FlowRowScope) {
        if (lpOn) {
            val name: String =
                ProjectTreeHelper.getProjectName(lpTree.value, panelProjectId.intValue)
            // Falls back to the fixed label "默认" whenever the looked-up name is empty.
            val label: String = if (name.length > 0) name else "默认"
            // Wrapping the click handler in remember keeps one instance across recompositions
            // instead of building a new one on every pass.
            NavigationRow(
                label = label,
                onClick = remember { NavPop(19, showProjectPicker) }
            )
            // The dialog is part of the composition only while showProjectPicker is true, so
            // clearing that flag removes it.
            if (showProjectPicker.value) {
                // Selection is non-exclusive, and the current project id is passed as the selected
                // id. The confirm handler receives both the project id holder and the picker flag.
                ArchivePickerDialog(
                    tree = lpTree.value,
                    exclusiveSelection = false,
                    selectedId = panelProjectId.intValue,
                    onToggle = remember { StateSetterCallback(8, lpTree) },
                    onConfirm = remember {
                        SelectionCloseHandler(
                            panelProjectId,
                            showProjectPicker
                        )
                    },
                    onDismiss = remember { ProductStateUpdater(25, showProjectPicker) }
                )
            }
        } else {
            // This chip counts as selected when panelGroupId is 0, so 0 stands for "no group" in
            // this row.
            ChoiceChip(
                label = "未分组",
                selected = panelGroupId.intValue == 0,
                onClick = remember { CounterReset(2, panelGroupId) }
            )
            for (grp in groups.value) {
                // A group chip is selected when its id equals panelGroupId. For example,
                // panelGroupId 3 highlights every group whose id is 3 and none of the others.
                val sel: Boolean = panelGroupId.intValue == grp.id
                // The handler is remembered with grp as its key, so it is rebuilt when the group
                // at this position changes. A null group name shows as an empty label.
                ChoiceChip(
                    label = grp.name ?: "",
                    selected = sel,
                    onClick = remember(grp) { ShareActionTask(grp, 10, panelGroupId) }
                )
            }
        }
    }
}
