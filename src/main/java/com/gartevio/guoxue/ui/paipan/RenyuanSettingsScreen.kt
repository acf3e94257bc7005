package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions

/** 子页：人元司令分野显示开关。 */
@Composable
fun RenyuanSettingsScreen(nav: NavActions) {
    // Read once; the toggle writes each change back through PaipanFieldSettings.
    val show = remember { mutableStateOf(PaipanFieldSettings.isSiblingDisplay()) }
    NavigationHeader("人元用事", nav) {
        ContentContainer { with(RenyuanDisplayToggle(show)) { invoke() } }
    }
}
