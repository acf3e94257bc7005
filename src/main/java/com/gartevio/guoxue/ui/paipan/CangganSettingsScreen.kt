package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions

/** 子页：地支藏干全显 / 仅本气。 */
@Composable
fun CangganSettingsScreen(nav: NavActions) {
    // Read once; the card writes each choice back to BaziPrefs.
    val all = remember { mutableStateOf(BaziPrefs.isCangganAll()) }
    NavigationHeader("地支藏干", nav) {
        ContentContainer { RuleCardFilterContent(all)(this) }
    }
}
