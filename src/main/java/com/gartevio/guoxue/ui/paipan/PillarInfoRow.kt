/*
 * Composes a row of small gold labels for one pillar, from an optional relationship graph and the
 * pillar's stem-branch text.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.gartevio.guoxue.data.BaziGraph
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/**
 * 按柱索引渲染一行标记:该柱的关系标记,以及该柱干支自合时的"自合"。
 * 时辰未知时,时柱不渲染。
 */
internal class PillarInfoRow(
    private val hourUnknown: Boolean,
    private val hourIdx: Int,
    private val g: BaziGraph?,
    private val gzByPillar: List<String>,
    private val d: DensityScale,
) {
    @Composable
    operator fun invoke(i: Int) {
        // Returns before composing anything, so a hidden hour pillar leaves no empty Row.
        if (hourUnknown && i == hourIdx) return
        // getOrNull and the safe calls turn a missing graph or an index past either list into no
        // label instead of an exception.
        val mark = g?.zhuMark?.getOrNull(i)
        val gz = gzByPillar.getOrNull(i)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // listOfNotNull drops absent parts, so the row holds zero, one or two texts; an empty
            // mark string counts as absent.
            val parts = listOfNotNull(
                mark?.mark?.takeIf { it.isNotEmpty() },
                if (PillarRules.isZiHe(gz)) "自合" else null,
            )
            for (p in parts) {
                Text(
                    p,
                    color = AppColors.Gold,
                    fontSize = d.scaleSp(11.5f),
                    fontFamily = GxSansFamily,
                    maxLines = 1,
                )
            }
        }
    }
}
