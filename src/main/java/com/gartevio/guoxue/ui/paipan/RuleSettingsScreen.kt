/*
 * Shows the relation-rule settings screen as one titled section of toggles per catalog group,
 * followed by an explanatory note. The enabled set is rebuilt from the repository's relation list
 * on each composition. One dialog flag is shared by every group's toggles, which set it when a
 * change is refused, and the dialog below clears it on dismiss or confirm.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun RuleSettingsScreen(nav: NavActions) {
    // remember keeps the flag across recompositions but not across a recreated screen.
    val showMemberDialog = remember { mutableStateOf(false) }
    val fullList = RelationRepository.relationList
    // Turned into a set so each toggle's checked state is a membership lookup.
    val enabledSet = RuleCatalog.enabledFrom(fullList).toSet()
    NavigationHeader("干支关系", nav) {
        for (group in RuleCatalog.groups()) {
            TitledSection(group.title) {
                RuleTogglesContent(
                    g = group,
                    enabled = enabledSet,
                    blockedState = showMemberDialog,
                )
            }
        }
        showText("关掉的类别不再出现在基本盘与专业细盘的关系标注，以及「智能干支图示」里的「逐组关系」与「成局关系」中；图示那张干支／流通图本身不受影响。")
    }

    // 顶层会员弹窗
    if (showMemberDialog.value) {
        AlertDialog(
            onDismissRequest = { showMemberDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showMemberDialog.value = false }) { Text("知道了") }
            },
            title = { Text("仅会员可关闭规则") },
        )
    }
}
