/*
 * Draws the leading 全部 chip of the filter row. It is selected whenever the shared chip state has
 * length zero, and its tap action is a StateAction built over that same state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.StateAction
import com.gartevio.guoxue.data.MingshiTeacher
import outline.StringOutlines

/** The "全部" chip; it shows the teacher's count when that is above zero
 *  and is selected while no chip is set. */
class ChipRowItemContent(private val t: MingshiTeacher, private val chip: MutableState<String>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Mask 0x11 keeps bits 0 and 4, and the body is skipped only when they read 16 and the
        // composer is skipping.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            // A count of zero or less gives the bare 全部 label, and a count above zero builds the
            // label with concatIntString.
            val all = if (t.nonZeroCounts > 0) StringOutlines.concatIntString(t.nonZeroCounts, "全部 · ") else "全部"
            val selected = chip.value.length == 0
            composer.startReplaceGroup(-768196119)
            val invalid = composer.changed(chip)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = StateAction(5, chip)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            selectableTag(all, selected, onClick as () -> Unit, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
