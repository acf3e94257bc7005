/*
 * Shows a settings toggle bound to the given state. Flipping it updates that state and saves the
 * new value under the domain key mapped from "zwzs".
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper

/** “早晚子时”开关：仅作用于 23:00–23:59 出生。 */
@Composable
internal fun EarlyLateZiHourCard(wan: MutableState<Boolean>) {
    val checked = wan.value
    // remember creates the lambda once, so it keeps the wan from the first composition; !! throws
    // if the mapper has no key for "zwzs".
    val onChange = remember { { v: Boolean -> wan.value = v; BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("zwzs")!!, v) } }
    SettingCard(
        title = "早晚子时",
        subtitle = "仅作用于 23:00–23:59 出生",
        enabled = checked,
        onToggle = onChange,
    )
}
