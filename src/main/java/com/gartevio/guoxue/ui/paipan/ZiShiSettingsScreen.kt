package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions

/** 子页：早晚子时开关。 */
@Composable
fun ZiShiSettingsScreen(nav: NavActions) {
    // Read once; the card writes each change back to BaziPrefs.
    val wan = remember { mutableStateOf(BaziPrefs.isZwzs()) }
    NavigationHeader("子时", nav) {
        ContentContainer { EarlyLateZiHourCard(wan) }
    }
}
