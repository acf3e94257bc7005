/*
 * Draws one filter chip per lazy-list index: the item's key picks a display label, the chip counts
 * as selected when the shared chip state equals that key, and a tap runs a remembered
 * ChipSelectAction that writes the key into that same state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** Playback-filter chips (回放/短片/直播/VLOG/免费公开课 with their counts), one per index. */
class ChipItemContent(private val items: List<Pair<String, Number>>, private val chip: MutableState<String>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var o = changed
        if ((changed and 6) == 0) o = o or if (composer.changed(scope)) 4 else 2
        if ((changed and 48) == 0) o = o or if (composer.changed(index)) 32 else 16
        // The body is skipped only when the scope bits read 2 and the index bits read 16, meaning
        // both are known unchanged, and the composer allows skipping.
        if ((o and 147) != 146 || !composer.skipping) {
            val v = items[index]
            composer.startReplaceGroup(1955858165)
            val key = v.first
            val count = v.second.toInt()
            // An unknown key gives an empty label, so an item ("x", 3) shows " 3".
            val label = when (key) {
                "live" -> "直播"; "replay" -> "回放"; "vlog" -> "VLOG"; "clip" -> "短片"; "openvideo" -> "免费公开课"
                else -> ""
            }
            val selected = chip.value == key
            composer.startReplaceGroup(-768189717)
            val invalid = composer.changed(chip) or composer.changed(key)
            var onClick = composer.rememberedValue()
            // The action is rebuilt only on first composition or when the state object or the key
            // changes.
            if (invalid || onClick === Composer.Empty) {
                onClick = ChipSelectAction(chip, key)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            selectableTag("$label $count", selected, onClick as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
