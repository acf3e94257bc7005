/*
 * Draws a TeacherCard for each classroom in the list. Its tap action is a remembered
 * EnrollSheetSetter built over that classroom and the shared sheet state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MingshiClassroom

/** One classroom card per index; its tap action is an [EnrollSheetSetter]. */
class EnrollItemContent(private val items: List<MingshiClassroom>, private val enrollSheet: MutableState<Any?>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var o = changed
        if ((changed and 6) == 0) o = o or if (composer.changed(scope)) 4 else 2
        if ((changed and 48) == 0) o = o or if (composer.changed(index)) 32 else 16
        if ((o and 147) != 146 || !composer.skipping) {
            val c = items[index]
            composer.startReplaceGroup(1885639904)
            composer.startReplaceGroup(1584848336)
            // Only a change of the classroom at this index rebuilds the action; otherwise the
            // remembered instance is reused.
            val invalid = composer.changed(c)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                @Suppress("UNCHECKED_CAST")
                onClick = EnrollSheetSetter(c, enrollSheet as MutableState<MingshiClassroom?>)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // o and 0x70 passes the index-change bits on to TeacherCard.
            TeacherCard(c, index, onClick as () -> Unit, composer, o and 0x70)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
