/*
 * Records the tab's current integer value together with the query in TabQueryHolder.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState

/** 把当前 Tab 与查询词一并记下 */
internal suspend fun searchTab(tab: MutableIntState, query: String) {
    val td = tab.intValue
    TabQueryHolder.setTabAndQuery(td, query)
}
