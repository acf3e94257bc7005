/*
 * Shows a titled screen for choosing the jiaoyun school, seeding local state once from the saved
 * preference and handing that state to the options card.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun LuckRuleScreen(nav: NavActions) {
    val school = remember { mutableStateOf(BaziPrefs.getJiaoyunSchool()) }
    NavigationHeader("交运算法", nav) {
        ContentContainer {
            SchoolOptionsCard(school)
        }
    }
}
