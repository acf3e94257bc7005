package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper

/** 命宫/身宫显示按钮：显示（开）/ 隐藏（关）。 */
@Composable
internal fun ColumnScope.MingGongToggleContent(
    on: MutableState<Boolean>,
) {
    val options = listOf("显示", "隐藏")
    val selectedIndex = if (!on.value) 1 else 0
    // Index 0 ("显示") maps to true and index 1 to false, and the choice is stored at once.
    // Remembered so SelectableOptions gets the same lambda on every recomposition.
    val onSelect = remember { { index: Int -> on.value = index == 0; BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("minggong_shengong")!!, index == 0) } }
    SelectableOptions("命宫身宫", "专业细盘是否多出胎元 / 命宫 / 身宫三柱", options, selectedIndex, onSelect)
}
