/*
 * Shows six toggle chips for the six line positions, backed by a shared map from position to
 * selected flag. Chip order maps to keys 1 through 6, and tapping a chip flips its entry, so
 * several positions can be selected at once.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.jvm.functions.Function3

/** One chip per moving-line position; a chip is selected when [moving] marks its position. */
@OptIn(ExperimentalLayoutApi::class)
class PaipanFlowRowContent(private val moving: SnapshotStateMap<Int, Boolean>) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(p1: FlowRowScope, p2: Composer, p3: Int) {
        val composer = p2
        val changed = p3
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The first label maps to key 1. A missing key counts as unselected, so the first tap
            // sets it to true and the next tap sets it to false.
            listOf("初", "二", "三", "四", "五", "上").forEachIndexed { i, label ->
                SelectChip(
                    text = label,
                    selected = (moving[i + 1] == true),
                    onSelect = { moving[i + 1] = moving[i + 1] != true },
                    composer = composer,
                    changed = 0,
                )
            }
        }
        return Unit
    }
}
