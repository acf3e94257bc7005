/*
 * Draws a four-pillar chart panel and a two-segment selector in Compose. PaipanContent reorders
 * the natal and flow data by three order strings and joins them into one column list. That list
 * feeds the header row, StemsRow (stems and branches) and HiddenStems, which all take the same
 * startDecadeIndex and put a narrow spacer before that column to split the two sections.
 * SelectableRows is separate and only reports taps through onSelect. Every size goes through
 * rememberDesignScale, and text colors come from FiveElementColors keyed by the first character.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DesignScaleContent
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Defaults used when the caller passes no data: each natal list has four entries and each flow
 * list three, matching the four pillar labels and three flow labels.
 */
private val FALLBACK_NATAL = listOf("壬" to "戌", "壬" to "戌", "壬" to "辰", "壬" to "辰")
private val FALLBACK_FLOW = listOf("乙" to "亥", "己" to "亥", "丙" to "亥")
private val FALLBACK_NATAL_CANGGAN = listOf(
    listOf("戊(比肩)", "辛(伤官)", "丁(正印)"),
    listOf("戊(比肩)", "辛(伤官)", "丁(正印)"),
    listOf("戊(比肩)", "乙(正官)", "癸(正财)"),
    listOf("戊(比肩)", "乙(正官)", "癸(正财)")
)
private val FALLBACK_FLOW_CANGGAN = listOf(
    listOf("壬(正财)", "甲(正官)"),
    listOf("壬(正财)", "甲(正官)"),
    listOf("壬(正财)", "甲(正官)")
)

/**
 * Small centered caption in the secondary text color, used for the column headers.
 */
@Composable
fun Label(text: String, modifier: Modifier) {
    Text(
        text = text, modifier = modifier,
        fontSize = rememberDesignScale().scaleSp(10f),
        color = AppColors.TextSecondary,
        textAlign = TextAlign.Center
    )
}

/**
 * Each order string is compared against exactly one value ("flowFirst", "hourFirst",
 * "monthFirst"); any other value, including an empty string, keeps the default order.
 */
@Composable
fun PaipanContent(
    sectionOrder: String,
    natalOrder: String,
    flowOrder: String,
    natal: List<Pair<String, String>> = FALLBACK_NATAL,
    flow: List<Pair<String, String>> = FALLBACK_FLOW,
    natalCanggan: List<List<String>> = FALLBACK_NATAL_CANGGAN,
    flowCanggan: List<List<String>> = FALLBACK_FLOW_CANGGAN
) {
    val scale = rememberDesignScale()
    // Labels and data are reversed by the same test, so each header stays above its column; with
    // "hourFirst" the labels read 时柱, 日柱, 月柱, 年柱 and the natal pairs and hidden stems are reversed
    // to match.
    var pillarLabels = listOf("年柱", "月柱", "日柱", "时柱")
    if (natalOrder == "hourFirst") {
        pillarLabels = pillarLabels.reversed()
    }
    val natalPairs = if (natalOrder == "hourFirst") natal.reversed() else natal
    var flowLabels = listOf("大运", "流年", "流月")
    if (flowOrder == "monthFirst") {
        flowLabels = flowLabels.reversed()
    }
    val flowPairs = if (flowOrder == "monthFirst") flow.reversed() else flow
    val natalCangganOrdered = if (natalOrder == "hourFirst") natalCanggan.reversed() else natalCanggan
    val flowCangganOrdered = if (flowOrder == "monthFirst") flowCanggan.reversed() else flowCanggan
    // With "flowFirst" the seven columns are the three flow columns followed by the four natal
    // ones; otherwise natal comes first.
    val headers = if (sectionOrder == "flowFirst") flowLabels + pillarLabels else pillarLabels + flowLabels
    val pairs = if (sectionOrder == "flowFirst") flowPairs + natalPairs else natalPairs + flowPairs
    // Index of the first column of the second section
    val startDecadeIndex = if (sectionOrder != "flowFirst") pillarLabels.size else flowLabels.size

    DesignScaleContent {
        Column(Modifier.fillMaxWidth()) {
            // The 38 start padding matches the 38-wide row titles in StemsRow and HiddenStems, and
            // the 7-wide spacer is the same in every row, so headers stay aligned over the cells
            // below.
            Row(Modifier.fillMaxWidth().padding(start = scale.scalePx(38f))) {
                headers.forEachIndexed { i, header ->
                    if (i == startDecadeIndex) Spacer(Modifier.width(scale.scalePx(7f)))
                    Label(header, Modifier.weight(1f))
                }
            }
            // The scaled 16sp value goes into StemsRow's minWidth parameter, which that function
            // uses as the font size.
            StemsRow("天干", ArrayList(pairs.map { it.first }), scale.scaleSp(16f), startDecadeIndex)
            StemsRow("地支", ArrayList(pairs.map { it.second }), scale.scaleSp(16f), startDecadeIndex)
            // Hidden-stem lists are joined in the same section order as headers and pairs so each
            // stack sits under its pillar.
            val canggan = if (sectionOrder == "flowFirst") {
                flowCangganOrdered + natalCangganOrdered
            } else {
                natalCangganOrdered + flowCangganOrdered
            }
            HiddenStems(ArrayList(canggan), startDecadeIndex)
        }
    }
}

/**
 * One row with a 38-wide title followed by equal-weight cells, one per string; the row has a fixed
 * 45 height with 8 bottom padding.
 */
@Composable
fun StemsRow(
    label: String,
    pairs: ArrayList<String>,
    minWidth: TextUnit,
    startDecadeIndex: Int
) {
    val scale = rememberDesignScale()
    Row(
        modifier = Modifier.fillMaxWidth().height(scale.scalePx(45f)).padding(bottom = scale.scalePx(8f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.width(scale.scalePx(38f)).padding(start = scale.scalePx(8f)),
            fontSize = scale.scaleSp(10f), color = AppColors.TextWeak
        )
        pairs.forEachIndexed { i, pair ->
            if (i == startDecadeIndex) Spacer(Modifier.width(scale.scalePx(7f)))
            // The cell color is looked up from the whole string, so for a single character such as
            // "壬" it is that character's element color.
            Text(text = pair, modifier = Modifier.weight(1f), fontSize = minWidth,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color(FiveElementColors.colorOfFirstChar(pair))
            )
        }
    }
}

/**
 * Each column is a vertical stack of hidden-stem strings; heightIn with a minimum of 59 lets the
 * row grow when a stack is taller, such as three natal entries against two flow entries.
 */
@Composable
fun HiddenStems(
    rows: ArrayList<List<String>>,
    startDecadeIndex: Int
) {
    val scale = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scale.scalePx(59f))
            .padding(top = scale.scalePx(5f), bottom = scale.scalePx(12f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "藏干",
            modifier = Modifier.width(scale.scalePx(38f)).padding(start = scale.scalePx(8f)),
            fontSize = scale.scaleSp(10f), color = AppColors.TextWeak
        )
        rows.forEachIndexed { i, stems ->
            if (i == startDecadeIndex) Spacer(Modifier.width(scale.scalePx(7f)))
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(2f)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                stems.forEach { stem ->
                    Text(text = stem, fontSize = scale.scaleSp(9f),
                        fontWeight = FontWeight.Medium,
                        color = Color(FiveElementColors.colorOfFirstChar(stem.take(1)))
                    )
                }
            }
        }
    }
}

/**
 * Two tappable segments side by side: index 0 shows natalRows and index 1 shows flowRows. A
 * segment is highlighted when its index equals selectedPeriod, so any other value highlights
 * neither. fontSizeSp only switches the segment height between 47 and 43.
 */
@Composable
fun SelectableRows(
    label: String,
    natalRows: List<Pair<String, Float>>,
    flowRows: List<Pair<String, Float>>,
    selectedPeriod: Int,
    fontSizeSp: Boolean,
    onSelect: (Int) -> Unit
) {
    val scale = rememberDesignScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.scalePx(13f), vertical = scale.scalePx(11f))
    ) {
        Text(text = label, fontSize = scale.scaleSp(11.5f), color = AppColors.TextSecondary)
        Spacer(Modifier.height(scale.scalePx(7f)))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8f))) {
            // The list position is the value handed to onSelect, so a tap on the first segment
            // sends 0 and on the second sends 1.
            listOf(natalRows, flowRows).forEachIndexed { index, rows ->
                val selected = index == selectedPeriod
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(scale.scalePx(if (fontSizeSp) 47f else 43f))
                        .clip(RoundedCornerShape(scale.scalePx(10f)))
                        .background(
                            if (selected) PaipanColors.SegSelBg else AppColors.Card
                        )
                        .border(
                            scale.scalePx(1.5f),
                            if (selected) PaipanColors.SegSelBorder else AppColors.Border,
                            RoundedCornerShape(scale.scalePx(10f))
                        )
                        .clickable { onSelect(index) }
                        .padding(horizontal = scale.scalePx(6.5f), vertical = scale.scalePx(6.5f)),
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(1f))
                ) {
                    // Each Float is used as a Compose weight, which must be positive; cells in one
                    // segment share its width in proportion, e.g. weights 1 and 2 give one third
                    // and two thirds.
                    rows.forEach { (text, size) ->
                        Box(
                            modifier = Modifier
                                .weight(size)
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(scale.scalePx(6f)))
                                .background(
                                    if (selected) PaipanColors.SegSelBg else AppColors.Card
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = text,
                                fontSize = scale.scaleSp(10.5f),
                                fontWeight = FontWeight.Medium,
                                color = if (selected) AppColors.PrimaryDark else AppColors.Ink
                            )
                        }
                    }
                }
            }
        }
    }
}
