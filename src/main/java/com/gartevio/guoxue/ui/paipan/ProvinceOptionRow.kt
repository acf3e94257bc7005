/*
 * Draws one entry of a province list as a full-width, centered, clickable text row. The row that
 * matches the selected province is bold in the primary color, and the others are normal weight in
 * ink. A tap runs ProvinceSelectAction with the item and the province and city states.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import app.wrappers.ReplayHelper
import androidx.compose.material3.Text

@Composable
internal fun LazyItemScope.ProvinceOptionRow(index: Int, items: List<String>, density: DensityScale, province: MutableState<String>, city: MutableState<String>) {
    val item = items[index]
    // This is true only for the row whose text equals the selected province.
    val EMPTY_INDEX = (item == province.value)
    val FAMILY = GxSansFamily
    // A base font size of 15 is scaled by the density setting.
    val SMALL = density.scaleSp(15)
    val CORNER = TextAlign.Center
    val ALPHA = FontWeight.Normal
    val SCALE = FontWeight.Bold
    val ALPHA1 = if (EMPTY_INDEX) SCALE else ALPHA
    val ALPHA2 = if (EMPTY_INDEX) AppColors.Primary else AppColors.Ink
    // The click handler is remembered per item, so it is rebuilt only when this row shows a
    // different entry.
    val onSelect = remember(item) { ProvinceSelectAction(item, province, city) }
    Text(
        text = item,
        fontFamily = FAMILY,
        fontSize = SMALL,
        fontWeight = ALPHA1,
        color = ALPHA2,
        textAlign = CORNER,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = onSelect,
            )
            .run {
                // Padding comes from ReplayHelper with vdp 10 and the density scale, and it wraps
                // the modifier chain built so far.
                ReplayHelper.applyPaddingFloat(
                    vdp = 10,
                    density = density,
                    base = this,
                    adaptW = 0f,
                    seed = 1,
                )
            },
    )
}
