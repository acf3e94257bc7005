package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.learn.ActionRunner

/** FlowRow content: one chip per entry of [SHAN24]; for "zuo_shan" the label pairs the entry with the one opposite it ("<山>山<对山>向"), otherwise it reads "<entry>门". */
internal fun shanChipRowContent(key: String, f: SnapshotStateMap<String, String>, showShanSheet: MutableState<String?>): @Composable FlowRowScope.() -> Unit = {
    SHAN24.forEachIndexed { i, s ->
        val label = if (key == "zuo_shan") "${s}山${SHAN24[(i + 12) % 24]}向" else "${s}门"
        // The field holds the index as a string, e.g. "3", not the label; the opposite entry is (i
        // + 12) % 24, so 13 pairs with 1.
        val selected = getFieldOrEmpty(f, key) == i.toString()
        // Keyed on key and index, so the action is rebuilt when either changes.
        val act = remember(key, i) { ActionRunner(f, key, i, showShanSheet) }
        SelectChip(label, selected, act)
    }
}
