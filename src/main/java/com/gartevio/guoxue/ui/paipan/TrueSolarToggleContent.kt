package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper

/** “真太阳时”开关：按出生地校正出生时刻后排盘。 */
@Composable
internal fun TrueSolarToggleContent(on: MutableState<Boolean>) {
    // Like EarlyLateZiHourCard: the caller owns the state; each change is written back to BaziPrefs.
    val onChange = remember { { v: Boolean -> on.value = v; BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("dfs")!!, v) } }
    SettingCard(title = "真太阳时", subtitle = "按出生地经度与均时差校正出生时刻", enabled = on.value, onToggle = onChange)
}
