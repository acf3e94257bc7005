/*
 * Lays out the content of a bottom sheet used to pick an option for one of two settings. A bold
 * title comes first, chosen by whether the key is "zuo_shan", then a wrapping row of options. The
 * options come from ShanOptionsContent, which receives the same key, the shared SnapshotStateMap
 * and the sheet-visibility state, so picking an option can update the map and hide the sheet. All
 * sizes pass through the DensityScale theme, so spacing follows the screen's scale.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.notoSansFont
import kotlin.jvm.functions.Function3

/** Bottom sheet body: a title for [key] followed by the selectable options in a flow row. */
@OptIn(ExperimentalLayoutApi::class)
class PaipanBottomSheetContent(
    private val theme: DensityScale,
    private val key: String,
    private val f: SnapshotStateMap<String, String>,
    private val showShanSheet: MutableState<String?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        val composer = p2
        val changed = p3
        // Recomposition of the body is skipped only when bit 0x10 of p3 is set, bit 0x1 is clear
        // and the composer reports it can skip; otherwise the whole column is emitted again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = theme.scalePx(18),
                        vertical = theme.scalePx(8),
                    ),
            ) {
                // Any key other than "zuo_shan" gets the second title, so a new key value would
                // silently reuse it.
                Text(
                    text = if (key == "zuo_shan") "选择坐山" else "选择开门方位",
                    fontFamily = notoSansFont(),
                    fontSize = theme.scaleSp(16),
                    fontWeight = FontWeight.Bold,
                    color = AppColors.Ink,
                )
                // Options wrap onto new lines with 8 scaled px between them in both directions,
                // and the 30 scaled px bottom padding keeps the last row clear of the sheet edge.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = theme.scalePx(12),
                            bottom = theme.scalePx(30),
                        ),
                    horizontalArrangement = Arrangement.spacedBy(theme.scalePx(8)),
                    verticalArrangement = Arrangement.spacedBy(theme.scalePx(8)),
                    content = ShanOptionsContent(key, f, showShanSheet),
                )
            }
        }
        return Unit
    }
}
