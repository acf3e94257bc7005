/*
 * Draws the basic or pro paipan settings page, with the pro flag choosing the option spec, table
 * head and rows, column widths and the field read and write functions. A header with a back action
 * sits above a scrolling column that holds a reset button, a settings table and one or two cards
 * of switches. The table and the switch cards share the same read and write pair, so both show and
 * change the same fields. Pressing reset only raises a confirmation dialog, and nothing is reset
 * until that dialog is confirmed.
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
import com.gartevio.guoxue.data.DefaultSettings
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun SettingsScreen(nav: NavActions, pro: Boolean) {
    val d = rememberDesignScale()
    val spec = if (pro) OrderOptions.proSpec() else OrderOptions.basicSpec()
    val head = if (pro) OrderOptions.proHead() else OrderOptions.basicHead()
    val table = if (pro) OrderOptions.proTable() else OrderOptions.basicTable()
    // Column widths passed to SettingsTable: basic uses 36 and 44, pro uses 32 and 40.
    val keyW = if (!pro) 36 else 32
    val swW = if (pro) 40 else 44
    // Keyed on pro, so the function reference is rebuilt only when the mode changes and the table
    // and switches keep the same callback across recompositions.
    val read: (String) -> Boolean = remember(pro) {
        if (pro) PaipanFieldSettings::isProField else PaipanFieldSettings::isBasicField
    }
    val write: (String, Boolean) -> Unit = remember(pro) {
        if (pro) PaipanFieldSettings::setProField else PaipanFieldSettings::setBasicField
    }
    // Controls whether the dialog is shown; the reset button sets it, and either dialog button or
    // a dismissal clears it.
    var askReset by remember { mutableStateOf(false) }
    val title = if (pro) "专业排盘设置" else "基础排盘设置"
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Page),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.Ink)
                .statusBarsPadding(),
        ) {
            NavigationHeaderList(
                title = title,
                onBack = { nav.back() },
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Line),
            )
        }
        PageContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = d.scalePx(14), top = d.scalePx(13), end = d.scalePx(14), bottom = d.scalePx(24)),
            ) {
                ContentContainer {
                    ResetButton(onClick = { askReset = true })
                }
                Spacer(modifier = Modifier.height(d.scalePx(12)))
                ContentContainer {
                    SettingsTable(head, table, keyW, swW, read, write)
                }
                // Hidden options are dropped before grouping, so the split counts only visible
                // switches: seven visible pro switches give cards of four and three, and with four
                // or fewer the second card is still drawn but holds no switches.
                val visible = spec.filter { !it.hidden }
                // Pro layout splits the switches into a card of the first four and a card of the rest.
                val groups = if (pro) listOf(visible.take(4), visible.drop(4)) else listOf(visible)
                for (group in groups) {
                    Spacer(modifier = Modifier.height(d.scalePx(12)))
                    ContentContainer {
                        SwitchGroup(group, d, read, write)
                    }
                }
            }
        }
    }
    if (askReset) {
        // Confirming resets the settings group for the current mode, then calls
        // PaipanFieldSettings.onAction and closes the dialog; cancel or dismissal only closes it.
        AlertDialog(
            onDismissRequest = { askReset = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        DefaultSettings.reset(if (pro) DefaultSettings.SettingGroup.PRO_DISPLAY else DefaultSettings.SettingGroup.BASIC_DISPLAY)
                        PaipanFieldSettings.onAction()
                        askReset = false
                    },
                ) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { askReset = false }) {
                    Text("取消")
                }
            },
            title = {
                Text(if (pro) "重置专业排盘设置" else "重置基础排盘设置")
            },
            text = {
                Text("将恢复为默认设置。")
            },
        )
    }
}
