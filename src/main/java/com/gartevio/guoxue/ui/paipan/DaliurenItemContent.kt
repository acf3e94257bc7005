/*
 * Draws one row of a lazy list of EventRow entries, showing the label of the entry at the row's
 * position and highlighting it when that position equals the shared index state. The list, scaling
 * theme and index are fixed at construction, and each call supplies the row position and composer;
 * reading index.value in the body ties each row's redraw to that state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.notoSansFont
import kotlin.jvm.functions.Function4

/** List entry; the entry at [index] is drawn larger and bold. */
class DaliurenItemContent(
    private val items: List<EventRow>,
    private val theme: DensityScale,
    private val index: State<Int>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var `$dirty`: Int
        val `$this$itemsIndexed`: LazyItemScope = p1
        val composer = p3
        `$dirty` = p4
        // When the caller left bits 0x6 of p4 at zero, the composer is asked whether p1 changed,
        // setting 0x4 if so and 0x2 if not; 0x30 does the same for the row position with 0x20 and
        // 0x10.
        if ((p4 and 0x6) == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(`$this$itemsIndexed`)) 0x4 else 0x2)
        }
        if ((p4 and 0x30) == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(p2)) 0x20 else 0x10)
        }
        // The body is skipped only when the masked bits equal exactly 0x92, with bit 0x1 clear,
        // and the composer allows skipping.
        if ((`$dirty` and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val e = items.get(p2)
            // With index.value 3, only row 3 is drawn at 16 scaled sp, bold and Ink; every other
            // row gets 14, normal weight and TextSecondary.
            val isSel = (p2 == index.value)
            val cell = Modifier
                .fillMaxWidth()
                .height(theme.scalePx(42))
            Box(
                modifier = cell,
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = e.label,
                    fontFamily = notoSansFont(),
                    fontSize = theme.scaleSp(if (isSel) 16 else 14),
                    fontWeight = if (isSel) FontWeight.Bold else FontWeight.Normal,
                    color = if (isSel) AppColors.Ink else AppColors.TextSecondary,
                )
            }
        }
        return Unit
    }
}
