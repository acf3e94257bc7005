/*
 * Shows the Bazi settings page: a header with tabs, back and reset controls, then either the
 * display settings with case and history totals or the rule card list, chosen by the tab index. A
 * one-time effect loads the member level, then the case and history totals, into local state that
 * the content reads, so counts and rule access fill in as each request returns. The starting tab
 * is read from PaipanTabState, and each tab change is written back there. Boolean flags set from
 * the header and the rule cards open the reset and locked-rule dialogs. Confirming a reset clears
 * the settings group tied to the current tab and bumps a version counter that rebuilds the
 * content.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.DefaultSettings
import com.gartevio.guoxue.data.MemberRepo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors

/** Bazi settings screen with a display tab, a rules tab and a reset action per tab. */
@Composable
fun BaziSettingsScreen(nav: NavActions) {
    // The value is read only when the screen first composes; later changes go through the tab
    // callback, which updates both this state and PaipanTabState.
    var tab by remember { mutableStateOf(PaipanTabState.getTab()) }
    var level by remember { mutableStateOf<String?>(null) }
    // set once the member level request has finished, whatever its result
    var memberLoaded by remember { mutableStateOf(false) }
    // Null means the total is not loaded yet or its request failed; SettingsContent receives the
    // value as it is.
    var caseTotal by remember { mutableStateOf<Int?>(null) }
    var historyTotal by remember { mutableStateOf<Int?>(null) }
    var askReset by remember { mutableStateOf(false) }
    var lockedTip by remember { mutableStateOf(false) }
    // Keys the settings content so it is rebuilt after a reset
    var version by remember { mutableStateOf(0) }
    // Keyed on Unit, so it runs once while the screen stays in composition. The three requests run
    // one after another, so memberLoaded turns true before either total arrives.
    LaunchedEffect(Unit) {
        val member = MemberRepo.safeCall { MemberRepo.mine() }
        // code 1 marks a successful response
        if (member.code == 1) level = member.data?.level
        memberLoaded = true
        val cases = BaziClient.cases(1, null)
        if (cases.isSuccess) caseTotal = cases.data?.total
        val history = BaziClient.history(1)
        if (history.isSuccess) historyTotal = history.data?.total
    }
    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(Modifier.fillMaxWidth().background(AppColors.Background).statusBarsPadding()) {
            // The third argument pops navigation; the trailing lambda only opens the confirmation
            // dialog, so nothing is reset until the user confirms.
            SettingsTabs(tab, { tab = it; PaipanTabState.setTab(it) }, { nav.pop() }) { askReset = true }
            Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Page))
        }
        PageContent {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                key(version) {
                    if (tab == 0) {
                        SettingsContent(
                            caseTotal,
                            historyTotal,
                            { nav.push(NavDestination.BaziCases) },
                            { nav.push(NavDestination.BaziBasicDisplay) },
                            { nav.push(NavDestination.BaziProDisplay) }
                        )
                    } else {
                        // The rule cards get the level together with memberLoaded, and the last
                        // callback shows the membership tip dialog.
                        RuleCardList(level, memberLoaded, { nav.openRule(it) }) { lockedTip = true }
                    }
                }
            }
        }
    }
    if (askReset) {
        // Tab 0 maps to the display group, and any other tab maps to the rules group, matching the
        // content branch above, so a reset only clears the settings of the tab on screen.
        val group = if (tab == 0) DefaultSettings.SettingGroup.DISPLAY_TAB else DefaultSettings.SettingGroup.RULES_TAB
        AlertDialog(
            onDismissRequest = { askReset = false },
            confirmButton = {
                TextButton(onClick = {
                    DefaultSettings.reset(group)
                    version++
                    askReset = false
                }) { Text("重置") }
            },
            dismissButton = { TextButton(onClick = { askReset = false }) { Text("取消") } },
            title = { Text(if (tab == 0) "重置显示设置" else "重置规则设置") },
            text = {
                Text(
                    if (tab == 0) "将把本页及基础/专业排盘设置的全部显示设置恢复默认,规则设置不受影响。"
                    else "将把 12 类规则全部恢复默认,显示设置不受影响。"
                )
            }
        )
    }
    // Confirming closes the tip before it opens the member page; dismissing only closes it.
    if (lockedTip) {
        AlertDialog(
            onDismissRequest = { lockedTip = false },
            confirmButton = {
                TextButton(onClick = {
                    lockedTip = false
                    nav.openMember()
                }) { Text("去开通") }
            },
            dismissButton = { TextButton(onClick = { lockedTip = false }) { Text("好") } },
            title = { Text("高级命理功能需黄钻会员") }
        )
    }
}
