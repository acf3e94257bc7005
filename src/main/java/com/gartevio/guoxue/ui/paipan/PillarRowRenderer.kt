/*
 * Draws the main-star row of a pillar table inside a caller's RowScope: a fixed label, then one
 * centered cell per pillar in list order. Each cell's text is NameFormatter applied to that
 * pillar's getGanGodText for the given isMale.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

// Table row content showing the main star of each pillar; the day pillar is highlighted.
@Composable
private fun renderPillarRow(
    scope: RowScope,
    pillars: List<PillarType>,
    bazi: BaziContent,
    isMale: Boolean,
    hourUnknown: Boolean,
    density: DensityScale,
) {
    // Modifier.weight exists only in RowScope, and weight 1f gives every pillar cell an equal
    // share of the remaining width.
    with(scope) {
        ColumnLabel(label = "主星")
        pillars.forEach { pillar ->
            val pillarData = bazi.pro?.sizhu?.getPillar(pillar)

            // This is null whenever pro, sizhu or the pillar lookup is null, and NameFormatter
            // still receives it.
            val star = pillarData?.getGanGodText(isMale)
            val isCore = pillar == PillarType.DAY
            // Only the HOUR cell is flagged, for example hourUnknown=true leaves DAY unaffected.
            val isHourUnknown = hourUnknown && pillar == PillarType.HOUR
            Text(
                text = NameFormatter.format(star, isHourUnknown),
                fontSize = density.scaleSp(12f),
                color = if (isCore) AppColors.Primary else AppColors.InkSoft,
                fontWeight = if (isCore) FontWeight.Bold else FontWeight.Normal,
                fontFamily = GxSansFamily,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
            )
        }
    }
}
