/*
 * Draws one row of a single-choice option list, followed by a thin full-width separator line. The
 * option at the index supplies an id and a label. Tapping anywhere in the row passes that id to
 * onSelect. A radio circle at the end is filled when the id equals value. Selection is not tracked
 * here: the mark only reflects the value given at construction, so the row must be rebuilt with
 * the new value before the mark can move.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.GxSansFamily
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxTypography

class OptionListItemContent(
    private val onSelect: (String) -> Unit,
    private val D: DensityScale,
    private val value: String,
    private val options: List<Pair<String, String>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // Each pair is read as (id, label), and an index past the end of options throws.
        val (id, label) = options[index]
        val verticalPadding = D.scalePx(15)
        // Because clickable comes before padding, the padded margin is part of the tappable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelect(id) }
                .padding(
                    horizontal = D.scalePx(20),
                    vertical = verticalPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all leftover width so the radio mark stays at the row's
            // end, and a long label is cut to one line.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = colorInkSecondary,
                fontSize = D.scaleSp(17),
                fontFamily = GxSansFamily,
                maxLines = 1
            )
            Canvas(modifier = Modifier.size(D.scalePx(20))) {
                // radio mark, filled for the currently selected option
                drawCircle(color = colorLine, style = Stroke(width = 1.dp.toPx()))
                if (id == value) {
                    // The dot's radius is a quarter of the canvas's smaller side, so a 40px canvas
                    // gets a 10px radius and a dot half the canvas wide.
                    drawCircle(color = colorInkSecondary, radius = size.minDimension / 4)
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(
                    colorLine,
                    RectangleShape
                )
        )
    }
}
