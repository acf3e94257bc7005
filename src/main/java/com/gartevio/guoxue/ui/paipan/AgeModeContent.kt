/*
 * Lists the ageMode options as selectable cards; a choice is written to the mode state, the
 * age-mode cache and the stored preference.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DefaultSettings

/**
 * 规则卡里 "ageMode" 的选项列表:项与项之间加分隔,点选一项写回 mode。
 */
@Composable
internal fun AgeModeContent(mode: MutableState<String>) {
    run {
        // getValue throws if AgeModeConfig has no "ageMode" entry.
        val opts = AgeModeConfig.options.getValue("ageMode")
        opts.forEachIndexed { i, (v, l) ->
            if (i > 0) HorizontalDivider()
            // Remembered per option value, so each card keeps the same click lambda across
            // recompositions.
            val onChoose = remember(v) { { mode.value = v; AgeModeCache.setCachedAgeMode(v); BaziPrefs.putString(DefaultSettings.prefKey(DefaultSettings.RuleDataSource.PATTERN, "ageMode"), v) } }
            ClickableOptionCard(l, selected = mode.value == v, onClick = onChoose)
        }
    }
}
