/*
 * Lays out a chart of ProColumn columns as a header box above a vertically scrolling column that
 * holds the chart body, panel, tags, action buttons and fortune section. Grid sizes are first
 * derived from the available width and the seven-column flag, then packed into one GridMetrics
 * passed to both header and body content. Dragging the header and scrolling the body share one
 * scroll state.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.res.Configuration
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.DesignScaleContent
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun DaliurenColumnsLayout(
    cols: List<ProColumn>, isSeven: Boolean, liuyueOn: Boolean, c: BaziContent,
    isMale: Boolean, hourUnknown: Boolean, school: String, onPickLiunian: (Int) -> Unit,
    pendingLiunian: Int?, onGraph: () -> Unit, onAi: () -> Unit,
    density: DensityScale, selLiuyue: MutableState<Int?>
) {
    BoxWithConstraints {
        val total = this.maxWidth.value
        val n = cols.size
        val lroff = if (isSeven) 3 else 2
        // lroff is 3 in seven mode and 2 otherwise, and liuyueOn adds one more; this count, not n,
        // multiplies the column width in fitRowW.
        val totalCols = lroff + (if (liuyueOn) 1 else 0)
        val ds = rememberDesignScale()
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val rowLabelW = if (isSeven) 34 else 40
        // Seven-column text drops to 19f on screens 375dp wide or less; other layouts always use
        // 24f.
        val rowFs = if (isSeven) { if (screenWidthDp <= 375) 19f else 22f } else 24f
        val subFs = if (isSeven) 10f else 10.5f
        val colW = if (isSeven) 40 else 44
        val availW = total - ds.scalePx(rowLabelW)
        // n == 0 is tested first, so an empty list counts as fitting without dividing by zero.
        // Example: 320 available over 8 columns gives 40, below colW 44, so columns get a fixed
        // 44.
        val keepFull = n == 0 || availW / n >= colW
        val fitColW: Dp? = if (keepFull) null else colW.dp
        // With those numbers and a scaled label width of 40, the fixed grid width is 44 × 8 + 40 =
        // 392.
        val fitGridW: Dp? = if (keepFull) null else (colW * n + ds.scalePx(rowLabelW)).dp
        val stepPct = if (n < 1) availW / 1 else availW / n
        // Uses the fixed column width when one is set, otherwise the even share, in which a zero
        // count is divided as 1.
        val fitRowW = ds.scalePx(rowLabelW) + (fitColW?.value ?: stepPct) * totalCols

        val m = GridMetrics(rowLabelW, rowFs, subFs, fitColW, fitGridW, fitRowW, keepFull, rememberScrollState())

        // Dragging the box scrolls the same state as the column below
        val startS = rememberScrollState()
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // scrollable deltas run opposite to ScrollState, hence reverseDirection
            Box(Modifier.scrollable(startS, Orientation.Vertical, reverseDirection = true)) {
                DesignScaleContent { SevenChartHeaderContent(c, cols, isMale, isSeven, hourUnknown, m) }
            }
            Column(Modifier.fillMaxWidth().verticalScroll(startS), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                DesignScaleContent { SevenChartBodyContent(c, cols, isSeven, hourUnknown, m) }
                // Fortune info appears only for the "zhengtong" school.
                if (school == "zhengtong") showFortuneInfo(c, school, isSeven)
                PaipanPanel(c, school, onPickLiunian, pendingLiunian, selLiuyue.value) { selLiuyue.value = it }
                ElementTags(c)
                ActionButtons(onGraph, onAi)
                FortuneSection(c, hourUnknown)
                // This bottom gap scales through density, not the design scale ds.
                Spacer(Modifier.height(density.scalePx(22).dp))
            }
        }
    }
}
