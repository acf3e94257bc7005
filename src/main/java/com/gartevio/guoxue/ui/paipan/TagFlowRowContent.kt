/*
 * Emits one BaziRegionChip per item in a flow row. The chip whose label equals selected is
 * checked, and a click calls onSelect with that label through a lambda remembered per onSelect and
 * label.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Generates flow row content mapping tag items to chip composables.
@Composable
internal fun FlowRowScope.TagFlowRowContent(items: List<String>, selected: String, onSelect: (String) -> Unit) {
    items.forEach { s ->
        val onClick = remember(onSelect, s) { { onSelect(s) } }
        BaziRegionChip(label = s, checked = (s == selected), onCheckedChange = onClick)
    }
}
