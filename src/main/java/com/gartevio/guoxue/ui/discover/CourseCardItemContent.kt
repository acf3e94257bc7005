/*
 * Draws a tappable course card for each lazy-list index: a column of fixed scaled height holding
 * the cover, the title and the view count. The click handler is an OpenCourseAction remembered per
 * slot, so onOpen receives that card's own item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.theme.DensityScale
import modifiers.ModifierOutlines

/** Course cards: cover, title and view count; a tap passes the item to [onOpen]. */
class CourseCardItemContent(private val items: List<MingshiItem>, private val density: DensityScale, private val onOpen: (MingshiItem) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var o = changed
        if ((changed and 6) == 0) o = o or if (composer.changed(scope)) 4 else 2
        if ((changed and 48) == 0) o = o or if (composer.changed(index)) 32 else 16
        // Same skip rule as the other item lambdas: scope and index must both be known unchanged
        // and the composer must be skipping.
        if ((o and 147) != 146 || !composer.skipping) {
            val c = items[index]
            composer.startReplaceGroup(1956423915)
            val modifier = Modifier.height(density.scalePx(150))
            composer.startReplaceGroup(-768172598)
            // The action is rebuilt when either the callback or the item at this index changes, so
            // after a reorder a tap does not open the old item.
            val invalid = composer.changed(onOpen) or composer.changed(c)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = OpenCourseAction(onOpen, c)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            Column(modifier.clickable(onClick = onClick as () -> Unit)) {
                // o and 0x70 forwards this lambda's index-change bits into the slot for
                // courseCover's second parameter, which is also the index.
                courseCover(c, index, density.scalePx(14), 39f, ModifierOutlines.scaled(88, density, Modifier.fillMaxWidth()), false, false, 0f, null, composer, 0xc00 or (o and 0x70), 480)
                drawLabel(c.title, 12.5f, 18.75f, 2, 8f, composer, 28080)
                playCountLabel(c.views, 0f, null, composer, 48, 4)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
