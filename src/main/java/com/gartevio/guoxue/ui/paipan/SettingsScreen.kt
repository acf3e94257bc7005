/*
 * Renders the shensha settings page: a top bar with back navigation, then either a hint text or a
 * reset header followed by grouped toggle cards. The category metadata is loaded once and turned
 * into groups. The enabled set is resolved from the repository's name list and enabled list. Two
 * dialogs sit outside the layout: a reset confirmation driven by local state, and a notice whose
 * flag is shared with the toggle cards through a MutableState.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziShenshaMetaStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun SettingsScreen(nav: NavActions) {
    val d = rememberDesignScale()
    var showConfirmReset by remember { mutableStateOf(false) }
    // The raw MutableState is kept so RuleCardContent3 can write to it, while the delegate below
    // reads the same state, so a write from the cards opens the notice dialog.
    val blockedState = remember { mutableStateOf(false) }
    var blocked by blockedState

    // 神煞分类元数据只加载一次
    val metas = remember { BaziShenshaMetaStore.load() }

    // Groups and the enabled set are rebuilt on every recomposition; only the metadata load is
    // remembered.
    val groups = ShenshaSettings.buildGroups(metas)
    // toSet gives the cards a membership lookup, and any duplicate names collapse into a single
    // entry.
    val enabled = ShenshaSettings.resolveEnabled(
        ShenshaRepository.getShenshaNameList(),
        ShenshaRepository.getEnabledShensha()
    ).toSet()

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(
            Modifier.fillMaxWidth()
                .background(AppColors.Card)
                .statusBarsPadding()
        ) {
            PaipanTopBar("神煞设置", { nav.back() })
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
        }
        PageContent {
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = d.scalePx(14), top = d.scalePx(13), end = d.scalePx(14), bottom = d.scalePx(24))
            ) {
                // With no groups the reset header is not shown either, so reset is only reachable
                // once groups exist.
                if (groups.isEmpty()) {
                    showText("神煞分类由排盘接口下发。请先排一次盘，再回来设置。")
                } else {
                    SectionHeader("系统神煞", "重置", onClick = { showConfirmReset = true }) {}
                    Spacer(Modifier.height(d.scalePx(7)))
                    ContentContainer {
                        // Each toggle is written to the repository straight away; a refused one only
                        // raises the notice dialog.
                        RuleCardContent3(groups, d, enabled, blockedState, this)
                    }
                }
            }
        }
    }

    // Confirming closes the dialog before resetting the repository; cancelling or tapping outside
    // only clears the flag.
    if (showConfirmReset) {
        AlertDialog(
            onDismissRequest = { showConfirmReset = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirmReset = false
                    ShenshaRepository.resetEnabledShensha()
                }) { Text("恢复默认") }
            },
            dismissButton = {
                TextButton(onClick = { showConfirmReset = false }) { Text("取消") }
            },
            title = { Text("重置默认") },
            text = { Text("将恢复神煞启用状态和分组顺序为系统默认") }
        )
    }

    // Both the single button and a dismissal clear the shared flag, so the cards can raise the
    // notice again later.
    if (blocked) {
        AlertDialog(
            onDismissRequest = { blocked = false },
            confirmButton = {
                TextButton(onClick = { blocked = false }) { Text("知道了") }
            },
            title = { Text("暂不可修改") }
        )
    }
}
