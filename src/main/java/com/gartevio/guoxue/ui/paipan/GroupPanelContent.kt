/*
 * Fills a flow row with either a project picker or a row of group filters, depending on lpOn. In
 * project mode, the trigger shows the current project's name, and raising showProjectPicker
 * composes the archive dialog, whose callbacks update the tree, the chosen project id and the
 * flag. In group mode, each group that has an id becomes a selectable row backed by panelGroupId,
 * followed by a chip that raises showGroupEditor.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

class GroupPanelContent(
    private val lpOn: Boolean,
    private val density: DensityScale,
    private val lpTree: MutableState<ProjectTree>,
    private val panelProjectId: MutableIntState,
    private val showProjectPicker: MutableState<Boolean>,
    private val panelGroupId: MutableIntState,
    private val groups: MutableState<List<DlrRecordGroup>>,
    private val showGroupEditor: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        if (lpOn) {
            val tree = lpTree.value
            // A project id with no name in the tree shows as 默认 instead of an empty label.
            val name = ProjectTreeHelper.getProjectName(tree, panelProjectId.intValue).ifEmpty { "默认" }
            PickerDialogTrigger(name) { showProjectPicker.value = true }
            if (showProjectPicker.value) {
                // The dialog stays composed only while showProjectPicker is true. Its project-id
                // callback also clears the flag, while onSelectSingle only replaces the tree and
                // leaves the dialog open.
                ArchivePickerDialog(
                    tree = lpTree.value,
                    multiSelect = false,
                    selectedBaziIds = panelProjectId.intValue,
                    onSelectSingle = { lpTree.value = it },
                    onSelectMulti = { projectId, _ ->
                        panelProjectId.intValue = projectId
                        showProjectPicker.value = false
                    },
                    onDismiss = { showProjectPicker.value = false }
                )
            }
        } else {
            // Group id 0 stands for ungrouped, so this row is selected whenever panelGroupId holds
            // 0.
            NavigationRow("未分组", panelGroupId.intValue == 0) { panelGroupId.intValue = 0 }
            for (g in groups.value) {
                val id = g.id
                // Groups with a null id are skipped, since there is nothing to store in
                // panelGroupId; a null name shows as an empty label.
                if (id != null) {
                    val gName = g.name ?: ""
                    NavigationRow(gName, panelGroupId.intValue == id.toInt()) { panelGroupId.intValue = id.toInt() }
                }
            }
            Text(
                text = "+ 新建",
                modifier = Modifier
                    .border(1.dp, Color(0xFFD9C9A6), RoundedCornerShape(density.scalePx(14f)))
                    .clickable { showGroupEditor.value = true }
                    .padding(horizontal = density.scalePx(13f), vertical = density.scalePx(5f)),
                color = Color(0xFFB08842),
                fontSize = density.scaleSp(12f),
                fontFamily = GxSansFamily
            )
        }
    }
}
