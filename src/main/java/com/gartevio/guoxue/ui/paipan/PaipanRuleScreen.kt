package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions

/** 子页：双显示规则 开/关（命宫身宫）。 */
@Composable
fun RuleScreen(nav: NavActions) {
        // Read once from BaziPrefs.isMinggongShengong(). Remember keeps this state across
        // recompositions without rereading the setting.
        val on = remember { mutableStateOf(BaziPrefs.isMinggongShengong()) }
        NavigationHeader(title = "命宫身宫", nav = nav) {
            ContentContainer { MingGongToggleContent(on = on) }
            showText(
                text = "开启后，专业细盘由六柱变七柱，多出胎元、命宫、身宫三列。",
            )
        }
    }
