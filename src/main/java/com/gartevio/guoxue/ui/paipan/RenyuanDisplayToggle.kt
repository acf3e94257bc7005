package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** RuleCard 的内容:人元司令分野显示开关。 */
internal class RenyuanDisplayToggle(
    private val show: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Remembered so the same callback instance survives recomposition; a toggle is stored at
        // once.
        val onCheckedChange = remember { { on: Boolean -> show.value = on; PaipanFieldSettings.setSiblingDisplay(on) } }
        SettingCard("人元司令分野显示", show.value, onToggle = onCheckedChange)
    }
}
