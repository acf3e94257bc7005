/*
 * Builds the Compose chart screen for one BaziContent as a single vertical scroll. ContentPanel
 * draws the per-pillar tables, then come an AI button and YuanjuSection's text summaries. Last is
 * a section whose tabs switch between the PillarRows diagram and LegendSection, followed by
 * ConflictSection and CombinationSection. Relation data comes from
 * RelationRepository.findRelationFor(c) and from c.relations.graph. The hourUnknown flag is passed
 * to every part, each of which masks, blanks or filters the hour pillar. Sizes go through
 * rememberDesignScale's scalePx and scaleSp.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.gartevio.guoxue.data.BaziCol
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziRel
import com.gartevio.guoxue.data.BaziJuRel
import com.gartevio.guoxue.data.BaziRelGroup
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.data.TenGodAbbrev
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.DesignScaleContent
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlin.enums.EnumEntries

/**
 * Ink for the up and down carets that ArrowRow draws for directed relations.
 */
private val ARROW_INK = Color(0xFF7FAE83)

/**
 * Entry composable of the chart; onSettings fires from the header row and onAi from the rounded
 * button under the tables.
 */
@Composable
fun ChartSection(
    c: BaziContent,
    showOtherColumnPattern: Boolean,
    hourUnknown: Boolean,
    onSettings: () -> Unit,
    onAi: () -> Unit
) {
    val D = rememberDesignScale()
    // Selected tab, 0 for the 干支 diagram and 1 for the legend; it is held by plain remember, so it
    // lasts across recompositions but starts at 0 each time ChartSection enters composition.
    var viewIndex by remember { mutableIntStateOf(0) }
    val pillars = PillarType.entries

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Surface)
            .verticalScroll(rememberScrollState())
    ) {
        // The same PillarType.entries list is given to the tables and the diagram, so both show
        // columns in the same order.
        ContentPanel(c, showOtherColumnPattern, hourUnknown, pillars)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = D.scalePx(16))
                .padding(top = D.scalePx(13))
                .height(D.scalePx(38))
                .clip(RoundedCornerShape(D.scalePx(19)))
                .background(AppColors.PrimarySoft)
                .clickable(onClick = onAi),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "AI 解盘 ›", color = AppColors.Primary, fontSize = D.scaleSp(13f), fontFamily = GxSansFamily)
        }
        YuanjuSection(c, hourUnknown)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = D.scalePx(16))
                .padding(top = D.scalePx(16), bottom = D.scalePx(26)),
            verticalArrangement = Arrangement.spacedBy(D.scalePx(16))
        ) {
            SectionHeader("智能干支图示", null, onClick = onSettings) {
                Text(text = "干支设置 ›", color = AppColors.TextWeak, fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
            }
            // The tab callback writes the new index back, which recomposes and swaps the panel
            // below.
            SegmentTabs(listOf("干支", "流通"), viewIndex, { viewIndex = it })
            if (viewIndex == 0) {
                PillarRows(c, pillars, hourUnknown)
            } else {
                LegendSection()
            }
            // Both relation lists appear under either tab; only the block above them changes.
            ConflictSection(c, hourUnknown)
            CombinationSection(c, hourUnknown)
        }
    }
}

/**
 * Draws one relation as a round badge coloured by polarity; with connectors on, a weighted line on
 * each side fills the rest of the gap, so inside a PairedColumns gap the badge looks linked to
 * both neighbouring characters.
 */
@Composable
fun DetailRow(rel: BaziRel, connectors: Boolean) {
    val D = rememberDesignScale()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(D.scalePx(3), Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (connectors) {
            Box(modifier = Modifier.weight(1f).height(1.dp).background(PaipanColors.LineStrong))
        }
        Box(
            modifier = Modifier
                .size(D.scalePx(23))
                .clip(CircleShape)
                .background(PaipanColors.relationColor(rel.polarity)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = rel.relShort,
                color = Color.White,
                fontSize = D.scaleSp(11.5f),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSansFamily
            )
        }
        if (connectors) {
            Box(modifier = Modifier.weight(1f).height(1.dp).background(PaipanColors.LineStrong))
        }
    }
}

/**
 * Vertical form of the relation badge that adds carets above and below for directed relations.
 */
@Composable
fun ArrowRow(rel: BaziRel) {
    val D = rememberDesignScale()
    val direction = RelationRules.arrowDirection(rel)
    // A caret that does not match the direction is drawn in Transparent rather than left out, so
    // the column keeps the same height. For example, DOWN gives a clear up caret and an inked down
    // caret, while BOTH inks both.
    val upColor = if (direction != ArrowDirection.UP && direction != ArrowDirection.BOTH) Color.Transparent else ARROW_INK
    val downColor = if (direction != ArrowDirection.DOWN && direction != ArrowDirection.BOTH) Color.Transparent else ARROW_INK
    Column(
        verticalArrangement = Arrangement.spacedBy(D.scalePx(1)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Undirected relations get no carets or stems at all, only the badge.
        if (RelationRules.isDirected(rel)) {
            Text(text = "⌃", color = upColor, fontSize = D.scaleSp(11f), fontFamily = GxSansFamily)
            Box(modifier = Modifier.width(1.dp).height(D.scalePx(5)).background(PaipanColors.LineStrong))
        }
        Box(
            modifier = Modifier
                .size(D.scalePx(23))
                .clip(CircleShape)
                .background(PaipanColors.relationColor(rel.polarity)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = rel.relShort,
                color = Color.White,
                fontSize = D.scaleSp(11.5f),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSansFamily
            )
        }
        if (RelationRules.isDirected(rel)) {
            Box(modifier = Modifier.width(1.dp).height(D.scalePx(5)).background(PaipanColors.LineStrong))
            Text(text = "⌄", color = downColor, fontSize = D.scaleSp(11f), fontFamily = GxSansFamily)
        }
    }
}

/**
 * One table row of large five-element coloured characters, one weighted cell per pillar; pick
 * picks which BaziCol field is shown.
 */
@Composable
fun PillarTable(
    label: String,
    c: BaziContent,
    hourUnknown: Boolean,
    pillars: List<PillarType>,
    divider: Boolean = true,
    nianKong: String? = null,
    riKong: String? = null,
    pick: (BaziCol) -> String?
) {
    val D = rememberDesignScale()
    // Screen width in dp, used only to choose the character size below.
    val winW = LocalConfiguration.current.screenWidthDp
    TableRow(8, 8, divider) {
        ColumnLabel(label)
        for (p in pillars) {
            val col = c.pro?.sizhu?.getPillar(p)
            // A missing pillar and a null field both reach maskText as null.
            val name = if (col != null) pick(col) else null
            val hide = hourUnknown && p == PillarType.HOUR
            val displayName = NameFormatter.maskText(name, hide)
            val t = displayName.trim()
            var marker = ""
            // A marker is only looked for when the shown text is not blank.
            if (t.isNotEmpty()) {
                // Void markers come from substring matching of the trimmed text in the given
                // strings. For example, nianKong "戌亥" and text "亥" set year, and when riKong also
                // contains it both flags give "年日空".
                val year = nianKong != null && nianKong.contains(t)
                val day = riKong != null && riKong.contains(t)
                marker = when {
                    year && day -> "年日空"
                    year -> "年空"
                    day -> "日空"
                    else -> ""
                }
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // Screens up to 375dp wide get 24sp characters, and wider ones 27sp, before
                // scaling.
                val fs = if (winW <= 375) 24f else 27f
                GanzhiChar(displayName, D.scaleSp(fs), Color(FiveElementColors.colorOfFirstChar(displayName)), 0f)
                // The marker is overlaid at the bottom-end corner of the same Box, so it does not
                // push the character off centre.
                if (marker.isNotEmpty()) {
                    Text(
                        text = marker,
                        modifier = Modifier.align(Alignment.BottomEnd).padding(end = D.scalePx(2)),
                        color = AppColors.Primary,
                        fontSize = D.scaleSp(9f),
                        fontFamily = GxSansFamily,
                        lineHeight = D.scaleSp(10f)
                    )
                }
            }
        }
    }
}

/**
 * Row listing each pillar's hidden stems with their abbreviated ten-god, under a shaded background
 * and closed by a thin divider.
 */
@Composable
fun HiddenStemsSection(c: BaziContent, hourUnknown: Boolean, pillars: List<PillarType>) {
    val D = rememberDesignScale()
    // The preference is read on each composition of this row.
    val showAll = BaziPrefs.isCangganAll()
    Column(modifier = Modifier.fillMaxWidth().background(PaipanColors.RowSoft)) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(7))) {
            ColumnLabel("藏干")
            for (p in pillars) {
                if (hourUnknown && p == PillarType.HOUR) {
                    // A weighted Spacer stands in for a hidden hour pillar so the other columns
                    // keep their positions.
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    val list = c.pro?.sizhu?.getPillar(p)?.canggan ?: emptyList()
                    // Without the full setting only the main qi (本气) is listed.
                    val filtered = list.filter { showAll || it.role == "本气" }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(D.scalePx(2)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        for (item in filtered) {
                            // A null stem gives an empty string, so the label then starts with the
                            // space.
                            val elem = item.gan ?: ""
                            val label = elem + " " + TenGodAbbrev.abbreviate(item.god)
                            Text(
                                text = label,
                                color = Color(FiveElementColors.colorOfFirstChar(item.gan)),
                                fontSize = D.scaleSp(13f),
                                fontFamily = GxSansFamily
                            )
                        }
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
    }
}

/**
 * Fixed-size outlined circle holding one stem or branch, coloured by its first character; used as
 * the endpoint marker in both relation lists.
 */
@Composable
fun GanzhiCircle(text: String) {
    val D = rememberDesignScale()
    Box(
        modifier = Modifier
            .size(D.scalePx(28))
            .clip(CircleShape)
            .border(1.dp, PaipanColors.LineStrong, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(FiveElementColors.colorOfFirstChar(text)),
            fontSize = D.scaleSp(14.5f),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
    }
}

/**
 * One diagram row: the characters fill the four cells of TwoColumnLayout and relations fill the
 * three gaps between them, index for index.
 */
@Composable
fun PairedColumns(chars: ArrayList<String>, relations: List<BaziRel?>) {
    val D = rememberDesignScale()
    TwoColumnLayout(
        { index ->
            val text = chars.getOrNull(index) ?: ""
            GanzhiChar(text, D.scaleSp(24f), Color(FiveElementColors.colorOfFirstChar(text)), 0f)
        },
        { index ->
            relations.getOrNull(index)?.let { DetailRow(it, true) }
        }
    )
}

/**
 * Small caption row over or under the diagram characters; gaps stay empty.
 */
@Composable
fun TitledRow(labels: ArrayList<String>, dayLabel: String?) {
    val D = rememberDesignScale()
    TwoColumnLayout(
        { index ->
            val text = if (dayLabel != null && index == 2) dayLabel else labels.getOrNull(index) ?: ""
            Text(text = text, color = AppColors.TextWeak, fontSize = D.scaleSp(11f), fontFamily = GxSansFamily)
        },
        { }
    )
}

/**
 * Lists combination groups (the ju list) as circles plus a label plus where they sit; nothing is
 * drawn when no group remains.
 */
@Composable
fun CombinationSection(c: BaziContent, hourUnknown: Boolean) {
    val D = rememberDesignScale()
    val groups = RelationRepository.findRelationFor(c)?.ju
    // With an unknown hour every group whose slots include "hour" is dropped, as are the groups
    // that mix it with other slots.
    val list = if (!hourUnknown) {
        groups ?: emptyList()
    } else {
        (groups ?: emptyList()).filter { !(it.slots ?: emptyList()).contains("hour") }
    }
    if (list.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(D.scalePx(11))
    ) {
        Text(text = "成局关系", color = AppColors.TextSecondary, fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
        for (g in list) {
            val members = g.zhi ?: emptyList()
            Row(
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A two-member 拱合 is drawn as a linked pair with the label between.
                val gongPair = g.kind == "拱合" && (g.zhi?.size ?: 0) == 2
                if (gongPair) {
                    GanzhiCircle(members[0])
                    // The label sits on a Surface-coloured background over the line, so the line
                    // looks broken where the text is.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineStrong))
                        Text(
                            text = formatGanZhiLabel(g),
                            modifier = Modifier.background(AppColors.Surface).padding(horizontal = D.scalePx(8)),
                            color = PaipanColors.relationColor(g.polarity),
                            fontSize = D.scaleSp(11f),
                            fontFamily = GxSansFamily
                        )
                    }
                    GanzhiCircle(members[1])
                } else {
                    // Any other group draws one circle per member, in list order, then a weighted
                    // label.
                    for (m in members) {
                        GanzhiCircle(m)
                    }
                    Text(
                        text = formatGanZhiLabel(g),
                        modifier = Modifier.weight(1f).padding(start = D.scalePx(4)),
                        color = PaipanColors.relationColor(g.polarity),
                        fontSize = D.scaleSp(11f),
                        fontFamily = GxSansFamily
                    )
                }
                val positions = g.slots ?: emptyList()
                // Slot names are shown in this fixed order whatever order slots has; slots not
                // listed here are dropped.
                val order = listOf("year", "month", "day", "hour", "大运", "流年")
                val names = mapOf("year" to "年", "month" to "月", "day" to "日", "hour" to "时")
                val present = positions.toSet()
                // The set removes duplicates, and only the four pillar slots are translated. For
                // example, slots ["hour", "year", "大运"] give "年·时·大运".
                val where = order.filter { present.contains(it) }.joinToString("·") { names[it] ?: it }
                Text(text = where, color = AppColors.TextWeak, fontSize = D.scaleSp(11f), fontFamily = GxSansFamily)
            }
        }
    }
}

/**
 * Key shown on the 流通 tab: the flow and block relation colours with the relation kinds each stands
 * for.
 */
@Composable
fun LegendSection() {
    val D = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(D.scalePx(10))
    ) {
        LegendItem(PaipanColors.RelFlow, "✓", "流通:三合、五合、六合、相生、相助")
        LegendItem(PaipanColors.RelBlock, "✕", "阻塞:相冲、相刑、相克")
    }
}

/**
 * One legend line: a coloured disc with a white symbol, then the description.
 */
@Composable
fun LegendItem(color: Color, symbol: String, desc: String) {
    val D = rememberDesignScale()
    Row(
        horizontalArrangement = Arrangement.spacedBy(D.scalePx(9)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(D.scalePx(20)).clip(CircleShape).background(color),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = symbol,
                color = Color.White,
                fontSize = D.scaleSp(11f),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSansFamily
            )
        }
        Text(text = desc, color = Color(0xFF3A352D), fontSize = D.scaleSp(12.5f), fontFamily = GxSansFamily)
    }
}

/**
 * Stacks the per-pillar tables; the 十神 row, hidden stems and shensha rows are each shown only when
 * enabled.
 */
@Composable
fun ContentPanel(
    c: BaziContent,
    showOtherColumnPattern: Boolean,
    hourUnknown: Boolean,
    pillars: EnumEntries<PillarType>
) {
    val D = rememberDesignScale()
    // Only the function reference is remembered; isBasicField is still called on every
    // composition, so a setting change shows up on the next one.
    val showBasic = remember { PaipanFieldSettings::isBasicField }
    DesignScaleContent {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = D.scalePx(16))) {
            if (showBasic("shishen")) {
                PillarTableSection("十神", c, hourUnknown, pillars) { it.ganGod }
            }
            // The stem row has no divider, so it reads as one block with the branch row under it.
            PillarTable("天干", c, hourUnknown, pillars, divider = false) { it.gan }
            PillarTable("地支", c, hourUnknown, pillars) { it.zhi }
            if (showBasic("canggan")) {
                HiddenStemsSection(c, hourUnknown, pillars)
            }
            if (showOtherColumnPattern) {
                ShenShaSection(c, hourUnknown, pillars)
            }
        }
    }
}

/**
 * Lists each stem and branch relation as circle, label, circle, with the hour pillar's characters
 * taken out when the hour is unknown.
 */
@Composable
fun ConflictSection(c: BaziContent, hourUnknown: Boolean) {
    val D = rememberDesignScale()
    val relations = RelationRepository.findRelationFor(c)
    // Non-null only for an unknown hour, and then it holds the (stem, branch) pair whose relations
    // are filtered out below.
    val excluded = firstNamedPair(c, hourUnknown)
    val graphRelations = c.relations?.graph
    val graphAll = (graphRelations?.ganRow ?: emptyList()) + (graphRelations?.zhiRow ?: emptyList())
    val all = (relations?.gan ?: emptyList()) + (relations?.zhi ?: emptyList())
    // Stem relations are filtered by the stem of the excluded pair and branch relations by its
    // branch.
    val shown = filterByFirst(relations?.gan, excluded) + filterBySecond(relations?.zhi, excluded)
    // The whole section is skipped when the repository has no per-pair relations but the graph has
    // some; when both are empty it still shows, with the full message below.
    if (all.isEmpty() && graphAll.isNotEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(D.scalePx(11))
    ) {
        Text(text = "逐组关系", color = AppColors.TextSecondary, fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
        if (shown.isEmpty()) {
            // With relations present but all filtered out, and a non-empty graph, only "—" shows;
            // with an empty graph the full sentence shows.
            val message = if (graphAll.isEmpty()) "本局天干地支之间没有生克刑冲合" else "—"
            Text(text = message, color = AppColors.TextWeak, fontSize = D.scaleSp(11.5f), fontFamily = GxSansFamily)
        }
        for (rel in shown) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GanzhiCircle(rel.a ?: "")
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineStrong))
                    // An extra note is appended after "·兼". For example, rel "相冲" with extra "相刑"
                    // gives "相冲·兼相刑".
                    var text = rel.rel ?: ""
                    val extra = rel.extra
                    if (extra != null && extra.isNotEmpty()) {
                        text = text + "·兼" + extra
                    }
                    Text(
                        text = text,
                        modifier = Modifier.background(AppColors.Surface).padding(horizontal = D.scalePx(8)),
                        color = PaipanColors.relationColor(rel.polarity),
                        fontSize = D.scaleSp(11f),
                        fontFamily = GxSansFamily
                    )
                }
                GanzhiCircle(rel.b ?: "")
            }
        }
    }
}

/**
 * The 干支 diagram: god captions, stems with relations, a middle row from HourItemContent, branches
 * with relations, branch gods, then the pillar names.
 */
@Composable
fun PillarRows(c: BaziContent, pillars: EnumEntries<PillarType>, hourUnknown: Boolean) {
    val D = rememberDesignScale()
    val chart = c.relations?.graph
    // Pillars that are absent are skipped here, so cols can hold fewer than four entries.
    val cols = ArrayList<BaziCol>()
    for (p in pillars) {
        val col = c.pro?.sizhu?.getPillar(p)
        if (col != null) {
            cols.add(col)
        }
    }
    // Position of HOUR in the entries list; each row uses it to find the cell to mask.
    val hourIndex = pillars.indexOf(PillarType.HOUR)
    // Unlike cols, this keeps one entry per pillar, using "" for a missing pillar.
    val ganzhiNames = pillars.map { c.pro?.sizhu?.getPillar(it)?.gz ?: "" }
    // With an unknown hour the day–hour relation (slot 2) is left out.
    val stemRelations: List<BaziRel?> = if (hourUnknown) {
        (chart?.ganRow ?: emptyList()).mapIndexed { index, rel -> if (index == 2) null else rel }
    } else {
        chart?.ganRow ?: emptyList()
    }
    val branchRelations: List<BaziRel?> = if (hourUnknown) {
        (chart?.zhiRow ?: emptyList()).mapIndexed { index, rel -> if (index == 2) null else rel }
    } else {
        chart?.zhiRow ?: emptyList()
    }
    Column(verticalArrangement = Arrangement.spacedBy(D.scalePx(4))) {
        TitledRow(
            cols.mapIndexedTo(ArrayList(cols.size)) { index, col ->
                formatPillarCell(hourIndex, index, col.ganGod, hourUnknown)
            },
            "日主"
        )
        PairedColumns(
            cols.mapIndexedTo(ArrayList(cols.size)) { index, col ->
                formatPillarCell(hourIndex, index, col.gan, hourUnknown)
            },
            stemRelations
        )
        // The middle row gets the graph and the hour flags, so it can draw its own per-index
        // content between stems and branches.
        TwoColumnLayout(
            { index -> HourItemContent(hourUnknown, hourIndex, chart, index) },
            { }
        )
        PairedColumns(
            cols.mapIndexedTo(ArrayList(cols.size)) { index, col ->
                formatPillarCell(hourIndex, index, col.zhi, hourUnknown)
            },
            branchRelations
        )
        TitledRow(
            cols.mapIndexedTo(ArrayList(cols.size)) { index, col ->
                formatPillarCell(hourIndex, index, col.zhiGod, hourUnknown)
            },
            null
        )
        // The name row is set apart by extra top padding; with an unknown hour its hour cell stays
        // empty rather than masked.
        Box(modifier = Modifier.padding(top = D.scalePx(12))) {
            TwoColumnLayout(
                { index ->
                    if (!(hourUnknown && index == hourIndex)) {
                        Text(
                            text = ganzhiNames.getOrNull(index) ?: "",
                            color = AppColors.TextWeak,
                            fontSize = D.scaleSp(11f),
                            fontFamily = GxSansFamily
                        )
                    }
                },
                { }
            )
        }
    }
}

/**
 * Masks the cell at hourIndex when the hour is unknown. For example, hourIndex 3 and index 3 hide
 * the text, and every other index passes it through maskText unmasked.
 */
fun formatPillarCell(hourIndex: Int, index: Int, text: String?, hourUnknown: Boolean): String {
    val hide = hourUnknown && index == hourIndex
    return NameFormatter.maskText(text, hide)
}

/**
 * Fixed-width row heading, so the weighted cells after it share the remaining width evenly.
 */
@Composable
fun ColumnLabel(text: String, size: Float = 11f, color: Color = AppColors.TextWeak) {
    val D = rememberDesignScale()
    Text(
        text = text,
        modifier = Modifier.width(D.scalePx(44)).padding(start = D.scalePx(10)),
        color = color,
        fontSize = D.scaleSp(size),
        fontFamily = GxSansFamily
    )
}

/**
 * Shared seven-slot grid used by every diagram row, so cells and gaps line up across rows.
 */
@Composable
fun TwoColumnLayout(cell: @Composable (Int) -> Unit, gap: @Composable (Int) -> Unit) {
    val D = rememberDesignScale()
    // Four fixed-width cells alternating with three weighted gaps.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Even i gives cell index i/2 (0 to 3) and odd i gives gap index i/2 (0 to 2). For
        // example, i = 5 is gap 2, between cells 2 and 3.
        for (i in 0 until 7) {
            if (i % 2 == 0) {
                Box(modifier = Modifier.width(D.scalePx(44)), contentAlignment = Alignment.Center) {
                    cell(i / 2)
                }
            } else {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    gap(i / 2)
                }
            }
        }
    }
}

/**
 * Row of enabled shensha names under each pillar, each coloured by its group.
 */
@Composable
fun ShenShaSection(c: BaziContent, hourUnknown: Boolean, pillars: List<PillarType>) {
    val D = rememberDesignScale()
    // The visible set is resolved from the full name list and the stored enabled list.
    val enabled = ShenshaSettings.resolveEnabled(ShenshaRepository.getShenshaNameList(), ShenshaRepository.getEnabledShensha())
    // Name-to-group lookup; if a name appears twice, associate keeps the last group.
    val grp = (c.pro?.shenshaMeta ?: emptyList()).associate { it.name to it.group }
    TableRow(7, 10, false) {
        ColumnLabel("神煞")
        for (p in pillars) {
            if (hourUnknown && p == PillarType.HOUR) {
                Spacer(modifier = Modifier.weight(1f))
            } else {
                val ganzhi = c.ganzhi
                // Names come from c.ganzhi rather than from c.pro, and there are none when ganzhi
                // is null.
                val names = if (ganzhi != null) ganzhi.getShenshaByPillar(p) else emptyList()
                val visible = names.filter { it in enabled }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(D.scalePx(3)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    for (name in visible) {
                        Text(
                            text = ShenshaCatalog.labelFor(name),
                            color = shenshaGroupColor(grp[name] ?: ""),
                            fontSize = D.scaleSp(10.5f),
                            fontFamily = GxSansFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Common wrapper for the pillar tables; padding is given in design units and scaled, and an
 * optional thin divider closes the row.
 */
@Composable
fun TableRow(
    topPadding: Int,
    bottomPadding: Int,
    divider: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    val D = rememberDesignScale()
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = D.scalePx(topPadding), bottom = D.scalePx(bottomPadding))
        ) {
            content()
        }
        if (divider) {
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
        }
    }
}

/**
 * Plain-text variant of PillarTable, with small ink text, no five-element colour and no void
 * markers; used for the 十神 row.
 */
@Composable
fun PillarTableSection(
    label: String,
    c: BaziContent,
    hourUnknown: Boolean,
    pillars: List<PillarType>,
    pick: (BaziCol) -> String?
) {
    val D = rememberDesignScale()
    TableRow(7, 7, false) {
        ColumnLabel(label)
        for (p in pillars) {
            val col = c.pro?.sizhu?.getPillar(p)
            val name = if (col != null) pick(col) else null
            val hide = hourUnknown && p == PillarType.HOUR
            val text = NameFormatter.maskText(name, hide)
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = AppColors.Ink,
                fontSize = D.scaleSp(11.5f),
                fontFamily = GxSansFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Text summaries of the chart's own relations: stems always, and branches and whole pillars when
 * their settings are on. Each row shows the filtered list, but whether the row appears depends on
 * the unfiltered list.
 */
@Composable
fun YuanjuSection(c: BaziContent, hourUnknown: Boolean) {
    val D = rememberDesignScale()
    val relations = RelationRepository.findRelationFor(c)
    val excluded = firstNamedPair(c, hourUnknown)
    // One gz per PillarType entry, null where a pillar is missing.
    val ganzhiList = PillarType.entries.map { c.pro?.sizhu?.getPillar(it)?.gz }
    // The excluded stem and branch joined into one ganzhi string. For example, ("甲", "子") gives
    // "甲子".
    val excludedGanzhi = if (excluded != null) "" + excluded.first + excluded.second else null
    val showBasic = remember { PaipanFieldSettings::isBasicField }

    val stemsAll = (relations?.gan ?: emptyList()).mapNotNull { it.text }.joinToString(" ｜ ")
    val stemsShown = filterByFirst(relations?.gan, excluded).mapNotNull { it.text }.joinToString(" ｜ ")
    val stemsRow = makePair("原局天干", stemsAll, stemsShown)

    val branchesRow = if (showBasic("yuanjuZhi")) {
        val branchesAll = (relations?.zhi ?: emptyList()).mapNotNull { it.text }.joinToString(" ｜ ")
        val branchesShown = filterBySecond(relations?.zhi, excluded).mapNotNull { it.text }.joinToString(" ｜ ")
        makePair("原局地支", branchesAll, branchesShown)
    } else {
        null
    }

    val zhuRow = if (showBasic("yuanjuZhu")) {
        val zhuSummaries = (relations?.zhu ?: emptyList()).mapNotNull { it.text }
        // The unfiltered whole-pillar text adds zhuRelations computed with no exclusion to the
        // repository entries.
        val zhuAll = (zhuSummaries + RelationRules.zhuRelations(null, ganzhiList)).joinToString(" ｜ ")
        val zhuList = relations?.zhu
        val kept = if (excluded == null) {
            zhuList ?: emptyList()
        } else {
            val ganzhi = "" + excluded.first + excluded.second
            (zhuList ?: emptyList()).filter { it.gz != ganzhi }
        }
        val zhuShown = (kept.mapNotNull { it.text } + RelationRules.zhuRelations(excludedGanzhi, ganzhiList))
            .joinToString(" ｜ ")
        makePair("原局整柱", zhuAll, zhuShown)
    } else {
        null
    }

    // Rows that makePair turned into null are dropped, so a section with no relations takes no
    // space.
    val rows = listOfNotNull(stemsRow, branchesRow, zhuRow)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = D.scalePx(16), vertical = D.scalePx(13)),
        verticalArrangement = Arrangement.spacedBy(D.scalePx(7))
    ) {
        for ((title, value) in rows) {
            Row(horizontalArrangement = Arrangement.spacedBy(D.scalePx(8))) {
                Text(text = title, color = AppColors.TextWeak, fontSize = D.scaleSp(11.5f), fontFamily = GxSansFamily)
                Text(text = value, color = AppColors.Primary, fontSize = D.scaleSp(11.5f), fontFamily = GxSansFamily)
            }
        }
    }
}

/**
 * Gives the ganzhi pair whose relations are filtered out, and only when the hour is unknown. It is
 * the first pair from ganzhiPairs, so it belongs to the last PillarType entry that has a pillar. A
 * missing pillar list or an empty stem or branch gives null, and then nothing is filtered.
 */
fun firstNamedPair(c: BaziContent, hourUnknown: Boolean): Pair<String, String>? {
    if (!hourUnknown) return null
    val first = ganzhiPairs(c).firstOrNull() ?: return null
    return when {
        first.first.isEmpty() || first.second.isEmpty() -> null
        else -> first
    }
}

/** 各柱的 (天干, 地支)，时柱在前。 */
fun ganzhiPairs(c: BaziContent): List<Pair<String, String>> =
    PillarType.entries.reversed().mapNotNull { c.pro?.sizhu?.getPillar(it) }.map { (it.gan ?: "") to (it.zhi ?: "") }

/** 一个干支字：按五行着色的衬线大字。 */
@Composable
fun GanzhiChar(text: String, fontSize: TextUnit, color: Color, letterSpacing: Float) {
    // letterSpacing is in em, so 0f, as every caller here passes, means no added spacing.
    Text(text = text, color = color, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily, letterSpacing = letterSpacing.em)
}

/** 神煞按吉凶分组着色：吉神流通色，凶煞阻塞色，其余中性色。 */
fun shenshaGroupColor(group: String): Color = when {
    // Only the first character of the group name decides the colour.
    group.startsWith("吉") -> PaipanColors.RelFlow
    group.startsWith("凶") -> PaipanColors.RelBlock
    else -> PaipanColors.RelNeutral
}

/**
 * Builds the label for a combination group. For example, kind "拱合" with gong "寅" gives "拱合·寅(虚)",
 * and with an empty gong just "拱合". Any other kind is joined with its wuxing, so "三合" and "水" give
 * "三合水". Null fields count as empty.
 */
fun formatGanZhiLabel(rel: BaziJuRel): String {
    val ty = rel.kind ?: ""
    val shaZhu = rel.wuxing ?: ""
    return when {
        ty == "拱合" -> {
            val gong = rel.gong ?: ""
            when {
                gong.isNotEmpty() -> "拱合·{gong}(虚)".replace("{gong}", gong)
                else -> "拱合"
            }
        }
        else -> "$ty$shaZhu"
    }
}

fun filterByFirst(items: List<BaziRel>?, namePair: Pair<String, String>?): List<BaziRel> {
    // Drops relations on either side of which stands the excluded stem.
    return when {
        // A null pair means no filtering; a null list becomes empty in both branches.
        namePair == null -> items ?: emptyList()
        else -> {
            val list = items ?: emptyList<BaziRel>()
            // The match is on the character, so every relation touching any pillar with that same
            // stem is removed too.
            list.filter { it.a != namePair.first && it.b != namePair.first }
        }
    }
}

fun filterBySecond(items: List<BaziRel>?, namePair: Pair<String, String>?): List<BaziRel> {
    // Drops relations on either side of which stands the excluded branch.
    return when {
        namePair == null -> items ?: emptyList()
        else -> {
            val list = items ?: emptyList<BaziRel>()
            // The same character matching as filterByFirst, but on the branch.
            list.filter { it.a != namePair.second && it.b != namePair.second }
        }
    }
}

// No row when nothing is known at all; an emptied filtered value shows as a dash.
fun makePair(title: String, all: String, shown: String): Pair<String, String>? {
    return when {
        all.isEmpty() -> null
        else -> Pair(title, shown.ifEmpty { "—" })
    }
}
