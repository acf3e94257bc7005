package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** RuleCard 的内容:人元司令分野显示开关。 */
internal class RenyuanDisplayToggle(
    private val show: Boolean,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Remembered so the same callback instance survives recomposition; toggling changes
        // nothing here.
        val onCheckedChange = remember { { _: Boolean -> } }
        ToggleRow("人元司令分野显示", checked = show, onCheckedChange = onCheckedChange)
    }
}
