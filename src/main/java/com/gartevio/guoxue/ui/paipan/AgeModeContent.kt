package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * 规则卡里 "ageMode" 的选项列表:项与项之间加分隔,点选一项写回 mode。
 */
internal class AgeModeContent(
    private val mode: MutableState<String>,
) {

    @Composable
    fun RuleCardScope.invoke() {
        // getValue throws NoSuchElementException if options has no "ageMode" entry.
        val opts = AgeModeConfig.options.getValue("ageMode")
        opts.forEachIndexed { i, (v, l) ->
            if (i > 0) RuleDivider()
            val onChoose = remember(v) { { mode.value = v } as () -> Unit }
            ClickableOptionCard(l, isSelected = mode.value == v, onClick = onChoose)
        }
    }
}
