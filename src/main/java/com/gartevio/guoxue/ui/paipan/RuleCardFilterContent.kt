package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper

/**
 * 规则卡内容：地支藏干显示方式（全显 / 仅本气）切换。
 */
class RuleCardFilterContent(private val all: MutableState<Boolean>) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(p1: ColumnScope) {
    // Index 0 (全显) shows when all is true, index 1 (仅本气) when false; a choice is stored at once.
    SelectableOptions("地支藏干", "", listOf("全显", "仅本气"), if (!all.value) 1 else 0, remember { { i: Int -> all.value = i == 0; BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("canggan_all")!!, i == 0) } })
  }
}
