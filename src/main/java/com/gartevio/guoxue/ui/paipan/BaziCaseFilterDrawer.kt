/*
 * Renders a side drawer for narrowing a list of Bazi cases, split into a record tab (sex, stem and
 * branch characters, four-pillar cells, birth province, shensha) and a note tab (tags for four
 * life aspects). BaziCaseFilterDrawer keeps a local draft of the filter, and each filter choice
 * replaces that draft with a modified copy. Every new draft is reported through onChange, and only
 * the confirm button hands the draft to onApply. InfoRow, SectionTitle, CollapsibleHeader and
 * FilterChip are the pieces the drawer assembles: a dropdown cell, a heading, an expandable header
 * framed by dividers, and a tab chip that can carry a dot.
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziCaseFilter
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * Draws the whole drawer and owns its editing state. The caller supplies the current filter, the
 * province and shensha choices to offer, and how many cases lack shensha data. The draft goes out
 * through onChange as it changes and through onApply when the user confirms.
 */
@Composable
fun BaziCaseFilterDrawer(
    filter: BaziCaseFilter,
    regions: List<String>,
    shenshaOptions: List<String>,
    missingShenshaCount: Int,
    onChange: (BaziCaseFilter) -> Unit,
    onApply: (BaziCaseFilter) -> Unit,
    onClose: () -> Unit,
    onNeedBackend: (String) -> Unit,
) {
    // All sizes below pass through this scale, so the drawer's proportions follow the design scale
    // rather than fixed dp values. Only the 1.dp borders and dividers are exempt.
    val scale = rememberDesignScale()
    // The draft is seeded from filter only on first composition. Later values of the filter
    // parameter are not read into it, so while the drawer is shown, the draft is the only source
    // of truth.
    var draft by remember { mutableStateOf(filter) }
    // Keyed on the draft value itself, this runs once with the initial filter and again whenever
    // draft is replaced by a value unequal to the previous key. It therefore reports each edit,
    // including a reset, without waiting for the confirm button.
    LaunchedEffect(draft) { onChange(draft) }
    // Independent open flags for the province and shensha sections on the record tab, so both can
    // be open at once. Both start closed.
    var regionExpanded by remember { mutableStateOf(false) }
    var shenshaExpanded by remember { mutableStateOf(false) }
    // 0 = record filters, 1 = note filters
    var tab by remember { mutableIntStateOf(if (!filter.hasNoNoteFilters()) 1 else 0) }
    // At most one life aspect is expanded at a time, and null means all are collapsed. The JOB
    // aspect starts open.
    var expandedAspect by remember { mutableStateOf<LifeAspect?>(LifeAspect.JOB) }
    // The ten heavenly stems and twelve earthly branches, split one character per entry. They feed
    // both the stem/branch grid and the stem and branch dropdowns of the pillar cells. They are
    // ArrayLists because InfoRow takes that type, and they are rebuilt on every recomposition.
    val gan = ArrayList<String>(10)
    for (i in 0 until 10) gan.add("甲乙丙丁戊己庚辛壬癸"[i].toString())
    val zhi = ArrayList<String>(12)
    for (i in 0 until 12) zhi.add("子丑寅卯辰巳午未申酉戌亥"[i].toString())
    // Only the start-side corners are rounded, so the end side stays square against whatever hosts
    // the drawer.
    Column(
        Modifier.width(scale.scalePx(290)).fillMaxHeight()
            .clip(RoundedCornerShape(topStart = scale.scalePx(22), bottomStart = scale.scalePx(22)))
            .background(AppColors.Background)
    ) {
        Box(
            Modifier.fillMaxWidth().statusBarsPadding()
                .padding(start = scale.scalePx(16), top = scale.scalePx(8), end = scale.scalePx(16), bottom = scale.scalePx(12)),
            contentAlignment = Alignment.Center
        ) {
            // A pill-shaped tab switcher. The third argument lights each chip's dot whenever the
            // draft has any filter on that tab, so active filters on the hidden tab stay
            // noticeable.
            Row(
                Modifier.clip(RoundedCornerShape(scale.scalePx(18)))
                    .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(scale.scalePx(18)))
            ) {
                // The dots read from draft, not filter, so they update as soon as a selection is
                // made or reset.
                FilterChip("记录", tab == 0, !draft.hasNoBaziFilters(), { tab = 0 })
                FilterChip("笔记", tab == 1, !draft.hasNoNoteFilters(), { tab = 1 })
            }
        }
        // Only one of the two tab bodies is composed at a time. Each body takes weight(1f), so it
        // fills the space between the tab switcher and the button row and scrolls within it.
        if (tab == 1) {
            Column(
                Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
                    .padding(horizontal = scale.scalePx(16))
                    .padding(top = scale.scalePx(6), bottom = scale.scalePx(16))
            ) {
                // Each aspect maps to its own field of the draft. The same when-mapping appears
                // again in the click handler, so adding a LifeAspect value means updating both, or
                // these exhaustive whens stop compiling.
                for (aspect in LifeAspect.values()) {
                    val tags = when (aspect) {
                        LifeAspect.JOB -> draft.noteJob
                        LifeAspect.EDUCATION -> draft.noteEdu
                        LifeAspect.WEALTH -> draft.noteWealth
                        LifeAspect.MARRIAGE -> draft.noteMarriage
                    }
                    val expanded = expandedAspect == aspect
                    // Header summary by count: none gives "不限", one or two are joined with " / ",
                    // and three or more collapse to a count. For example, four selected job tags
                    // give "已选 4". Unlike the shensha summary, the tags are not sorted first.
                    val summary = if (tags.isEmpty()) {
                        "不限"
                    } else if (tags.size <= 2) {
                        tags.joinToString(" / ")
                    } else {
                        "已选 ${tags.size}"
                    }
                    // Tapping an expanded aspect collapses it to null, and tapping any other
                    // aspect moves the single expanded slot to it. The bottom divider is drawn
                    // only under MARRIAGE while it is collapsed. When it is expanded, the divider
                    // after its grid takes that place, so the list always ends with a line.
                    CollapsibleHeader(
                        aspect.title,
                        summary,
                        true,
                        aspect == LifeAspect.MARRIAGE && !expanded
                    ) { expandedAspect = if (expanded) null else aspect }
                    if (expanded) {
                        // The choices come from BaziCaseFilter.mergeNotes for this aspect and its
                        // currently selected tags. They are laid out three per row.
                        val options = BaziCaseFilter.mergeNotes(aspect, tags)
                        Column(
                            Modifier.padding(top = scale.scalePx(2), bottom = scale.scalePx(12)),
                            verticalArrangement = Arrangement.spacedBy(scale.scalePx(6))
                        ) {
                            // With eight options, chunked(3) gives rows of 3, 3 and 2, and the
                            // last row gets one spacer.
                            for (row in options.chunked(3)) {
                                Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6))) {
                                    for (tag in row) {
                                        val selected = tag in tags
                                        Box(
                                            Modifier.weight(1f).height(scale.scalePx(28))
                                                .clip(RoundedCornerShape(scale.scalePx(6)))
                                                .background(if (selected) AppColors.Primary else PaipanColors.SegOffChip)
                                                .clickable {
                                                    // Tapping toggles the tag: a selected tag is
                                                    // removed, an unselected one is added. The result is
                                                    // written back into the field matching this aspect
                                                    // via copy, which produces a new draft and so
                                                    // triggers onChange.
                                                    val next = if (selected) tags - tag else tags + tag
                                                    draft = when (aspect) {
                                                        LifeAspect.JOB -> draft.copy(noteJob = next)
                                                        LifeAspect.EDUCATION -> draft.copy(noteEdu = next)
                                                        LifeAspect.WEALTH -> draft.copy(noteWealth = next)
                                                        LifeAspect.MARRIAGE -> draft.copy(noteMarriage = next)
                                                    }
                                                },
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                tag,
                                                color = if (selected) Color.White else AppColors.InkSoft,
                                                fontSize = scale.scaleSp(11.5f),
                                                fontFamily = GxSansFamily,
                                                maxLines = 1
                                            )
                                        }
                                    }
                                    // pad the last row so cells keep the same width
                                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                                }
                            }
                        }
                        // Closing line under the last aspect when it is expanded. It pairs with
                        // the showDivider argument above.
                        if (aspect == LifeAspect.MARRIAGE) {
                            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
                        }
                    }
                }
                // This note is rendered after all aspects, inside the scrolling column, so it
                // scrolls with the tag grids.
                Text(
                    "同一组内选多项为「任一」,不同组之间为「同时」。筛的是案例本里已记笔记的案例。",
                    Modifier.padding(top = scale.scalePx(14)),
                    color = AppColors.TextWeak,
                    fontSize = scale.scaleSp(10.5f),
                    fontFamily = GxSansFamily,
                    lineHeight = scale.scaleSp(15f)
                )
            }
        }
        // Record tab body. Sections are spaced 16 apart: sex, stem/branch grid, four pillars, then
        // province and shensha, which share one Column so their headers stack without that
        // spacing.
        if (tab == 0) {
            Column(
                Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
                    .padding(horizontal = scale.scalePx(16))
                    .padding(top = scale.scalePx(6), bottom = scale.scalePx(16)),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(16))
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(scale.scalePx(9))) {
                    SectionTitle("性别")
                    // The two sex options act as a single choice that can be cleared. Tapping the
                    // selected one sets sex back to null, meaning no sex filter. Tapping the other
                    // one replaces it.
                    Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(9))) {
                        for (sex in listOf("男", "女")) {
                            // Compared against the literal labels, so draft.sex holds exactly "男",
                            // "女" or null.
                            val selected = draft.sex == sex
                            Box(
                                Modifier.weight(1f).height(scale.scalePx(34))
                                    .clip(RoundedCornerShape(scale.scalePx(9)))
                                    .background(if (selected) PaipanColors.SegSelBg else PaipanColors.SegOffChip)
                                    .border(
                                        1.dp,
                                        if (selected) Color(0xFFE6C3BA) else Color.Transparent,
                                        RoundedCornerShape(scale.scalePx(9))
                                    )
                                    .clickable { draft = draft.copy(sex = if (selected) null else sex) },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    sex,
                                    color = if (selected) AppColors.Primary else AppColors.TextWeak,
                                    fontSize = scale.scaleSp(13f),
                                    fontFamily = GxSansFamily
                                )
                            }
                        }
                    }
                }
                // The stem/branch section lets any number of characters be picked at once, and
                // draft.ganzhi holds them as individual one-character strings.
                Column(verticalArrangement = Arrangement.spacedBy(scale.scalePx(9))) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Built inline rather than with SectionTitle because it shares a Row with
                        // the trailing label. It also uses Bold where SectionTitle uses SemiBold.
                        Text(
                            "干支",
                            color = AppColors.TextSecondary,
                            fontSize = scale.scaleSp(14f),
                            fontWeight = FontWeight.Bold,
                            fontFamily = GxSerifFamily
                        )
                        Spacer(Modifier.weight(1f))
                        Text("干支表", color = AppColors.Primary, fontSize = scale.scaleSp(11.5f), fontFamily = GxSansFamily)
                    }
                    // Selected characters are sorted before joining, so the summary does not
                    // depend on the order in which they were tapped. An empty set yields an empty
                    // string, which switches the text below to the placeholder and its colour.
                    val selectedGanZhi = draft.ganzhi.sorted().joinToString(" ")
                    Column {
                        Text(
                            if (selectedGanZhi.isEmpty()) "请从下方选择干支" else selectedGanZhi,
                            Modifier.fillMaxWidth().padding(bottom = scale.scalePx(9)),
                            color = if (selectedGanZhi.isEmpty()) PaipanColors.Placeholder else AppColors.TextSecondary,
                            fontSize = scale.scaleSp(12f),
                            fontFamily = GxSansFamily
                        )
                        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
                    }
                    // The 22 characters are cut into rows of ten. Row one holds the ten stems, row
                    // two the first ten branches, and row three the last two branches followed by
                    // eight spacers, so every cell is one tenth of the width.
                    for (row in (gan + zhi).chunked(10)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(4))) {
                            for (item in row) {
                                // Tapping toggles membership in draft.ganzhi. Unselected cells
                                // colour their text from the item's first character, while
                                // selected ones use white on the primary colour.
                                val selected = item in draft.ganzhi
                                Box(
                                    Modifier.weight(1f).height(scale.scalePx(22))
                                        .clip(RoundedCornerShape(scale.scalePx(5)))
                                        .background(if (selected) AppColors.Primary else PaipanColors.SegOffChip)
                                        .clickable {
                                            draft = draft.copy(
                                                ganzhi = if (selected) draft.ganzhi - item else draft.ganzhi + item
                                            )
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        item,
                                        color = if (selected) Color.White else Color(FiveElementColors.colorOfGanzhi(item[0])),
                                        fontSize = scale.scaleSp(11.5f),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = GxSerifFamily
                                    )
                                }
                            }
                            // Rows are padded to ten so that the short last row keeps the same
                            // cell width as the full rows.
                            repeat(10 - row.size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                }
                Column(verticalArrangement = Arrangement.spacedBy(scale.scalePx(9))) {
                    SectionTitle("四柱")
                    Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6))) {
                        for (label in listOf("年柱", "月柱", "日柱", "时柱")) {
                            Text(
                                label,
                                Modifier.weight(1f),
                                color = AppColors.TextWeak,
                                fontSize = scale.scaleSp(11f),
                                fontFamily = GxSansFamily
                            )
                        }
                    }
                    // cells hold stem and branch per column: index = column * 2 + row
                    for (row in listOf(0, 1)) {
                        // Row 0 offers stems and row 1 offers branches. Each of the four columns
                        // is one pillar under the labels above.
                        Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6))) {
                            // The column loop runs 0 to 3 for the four pillars, so indices 0 to 7
                            // are used.
                            for (column in 0..3) {
                                // Each column stores two consecutive entries, so column 2 row 1
                                // reads and writes index 5. cells must therefore hold eight
                                // entries, which the reset below keeps.
                                val index = column * 2 + row
                                // Choosing an option copies cells into a new mutable list,
                                // replaces one slot, and stores it in a new draft. The previous
                                // draft's list is left as it was. Cells are filled here but never
                                // emptied, since InfoRow only reports real options.
                                InfoRow(
                                    draft.cells[index],
                                    if (row == 0) gan else zhi,
                                    Modifier.weight(1f)
                                ) { value ->
                                    draft = draft.copy(
                                        cells = draft.cells.toMutableList().apply { set(index, value) }
                                    )
                                }
                            }
                        }
                    }
                }
                Column {
                    // Read once into a local so the header summary and the "全部" fallback use the
                    // same value.
                    val province = draft.province
                    // A null province is shown as "全部". Only one province can be chosen, and tapping
                    // it again clears it.
                    CollapsibleHeader("出生地区", province ?: "全部", true, onClick = { regionExpanded = !regionExpanded })
                    // The province grid appears only while the section is open. The header summary
                    // shows the current choice either way.
                    if (regionExpanded) {
                        // The province list comes from the caller; when it is empty, a hint replaces
                        // the grid.
                        if (regions.isEmpty()) {
                            Text(
                                "已加载的案例里没有出生地信息",
                                Modifier.padding(vertical = scale.scalePx(8)),
                                color = AppColors.TextWeak,
                                fontSize = scale.scaleSp(11.5f),
                                fontFamily = GxSansFamily
                            )
                        } else {
                            Column(
                                Modifier.padding(vertical = scale.scalePx(8)),
                                verticalArrangement = Arrangement.spacedBy(scale.scalePx(6))
                            ) {
                                // Provinces are laid out three per row, in the order the caller
                                // supplied.
                                for (row in regions.chunked(3)) {
                                    Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6))) {
                                        for (option in row) {
                                            // Selecting a province replaces any earlier one, so
                                            // this is a single choice, unlike the multi-select
                                            // shensha grid below.
                                            val selected = draft.province == option
                                            Box(
                                                Modifier.weight(1f).height(scale.scalePx(26))
                                                    .clip(RoundedCornerShape(scale.scalePx(6)))
                                                    .background(if (selected) AppColors.Primary else PaipanColors.SegOffChip)
                                                    .clickable { draft = draft.copy(province = if (selected) null else option) },
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    option,
                                                    color = if (selected) Color.White else AppColors.InkSoft,
                                                    fontSize = scale.scaleSp(11.5f),
                                                    fontFamily = GxSansFamily,
                                                    maxLines = 1
                                                )
                                            }
                                        }
                                        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                                    }
                                }
                            }
                        }
                    }
                    // Same count rule as the note summaries, but the names are sorted first so the
                    // summary is stable: none gives "全部", one or two are joined, and three or more
                    // show "已选 n".
                    val shenshaSummary = if (draft.shensha.isEmpty()) {
                        "全部"
                    } else if (draft.shensha.size <= 2) {
                        draft.shensha.sorted().joinToString(" / ")
                    } else {
                        "已选 ${draft.shensha.size}"
                    }
                    // The bottom divider shows only while shensha is collapsed. When expanded, the
                    // divider after the options takes its place, so the section always ends with a
                    // line.
                    CollapsibleHeader("神煞", shenshaSummary, true, !shenshaExpanded) { shenshaExpanded = !shenshaExpanded }
                    if (shenshaExpanded) {
                        // With no options to show, the message depends on missingShenshaCount. A
                        // positive count tells the user that some cases have no shensha computed
                        // yet and must be charted again. Zero means no stored case has shensha
                        // data.
                        if (shenshaOptions.isEmpty()) {
                            Text(
                                if (missingShenshaCount > 0) {
                                    "还有 $missingShenshaCount 条案例没算出神煞,重新排一次盘即可"
                                } else {
                                    "已存的案例里还没有神煞数据"
                                },
                                Modifier.padding(vertical = scale.scalePx(8)),
                                color = AppColors.TextWeak,
                                fontSize = scale.scaleSp(11.5f),
                                fontFamily = GxSansFamily
                            )
                        } else {
                            // When options do exist but some cases still lack shensha, a warning
                            // above the grid says the list may be incomplete.
                            if (missingShenshaCount > 0) {
                                Text(
                                    "还有 $missingShenshaCount 条案例没算出神煞,下面的选项可能不全",
                                    Modifier.padding(top = scale.scalePx(8)),
                                    color = AppColors.TextWeak,
                                    fontSize = scale.scaleSp(11f),
                                    fontFamily = GxSansFamily
                                )
                            }
                            Column(
                                Modifier.padding(vertical = scale.scalePx(8)),
                                verticalArrangement = Arrangement.spacedBy(scale.scalePx(6))
                            ) {
                                for (row in shenshaOptions.chunked(3)) {
                                    Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6))) {
                                        for (option in row) {
                                            // Multi-select: each option toggles its own membership
                                            // in draft.shensha, and any number can be selected at
                                            // once.
                                            val selected = option in draft.shensha
                                            Box(
                                                Modifier.weight(1f).height(scale.scalePx(26))
                                                    .clip(RoundedCornerShape(scale.scalePx(6)))
                                                    .background(if (selected) AppColors.Primary else PaipanColors.SegOffChip)
                                                    .clickable {
                                                        // Replacing the whole set through copy gives a new
                                                        // draft value, which is what re-keys the
                                                        // LaunchedEffect above.
                                                        draft = draft.copy(
                                                            shensha = if (selected) draft.shensha - option else draft.shensha + option
                                                        )
                                                    },
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    option,
                                                    color = if (selected) Color.White else AppColors.InkSoft,
                                                    fontSize = scale.scaleSp(11.5f),
                                                    fontFamily = GxSansFamily,
                                                    maxLines = 1
                                                )
                                            }
                                        }
                                        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                                    }
                                }
                            }
                        }
                        // Closing divider for the expanded shensha section. It stands in for the
                        // header's showDivider while the section is open.
                        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
                    }
                }
            }
        }
        // The button row sits outside both scrolling bodies, so it stays pinned at the bottom of
        // the drawer on either tab.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = scale.scalePx(16))
                .padding(top = scale.scalePx(12), bottom = scale.scalePx(20)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10))
        ) {
            // Reset edits only the draft and does not call onApply. The cleared state reaches the
            // caller through onChange, and is applied only if the user then confirms.
            Box(
                Modifier.weight(1f).height(scale.scalePx(42))
                    .clip(RoundedCornerShape(scale.scalePx(21)))
                    .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(scale.scalePx(21)))
                    .clickable {
                        // reset only the filters of the visible tab
                        draft = if (tab == 0) {
                            // Clears every record-tab field and leaves note tags untouched. Cells
                            // are rebuilt as eight nulls, keeping the length the pillar grid
                            // indexes into.
                            draft.copy(
                                sex = null,
                                ganzhi = emptySet(),
                                cells = List(8) { null },
                                province = null,
                                shensha = emptySet()
                            )
                        } else {
                            // Clears the four note tag groups and leaves the record-tab fields as
                            // they are.
                            draft.copy(
                                noteJob = emptySet(),
                                noteEdu = emptySet(),
                                noteWealth = emptySet(),
                                noteMarriage = emptySet()
                            )
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text("重置", color = AppColors.InkSoft, fontSize = scale.scaleSp(14f), fontFamily = GxSansFamily)
            }
            // Confirm passes the current draft to onApply. Nothing in this method closes the
            // drawer, so closing is left to the caller.
            Box(
                Modifier.weight(1f).height(scale.scalePx(42))
                    .clip(RoundedCornerShape(scale.scalePx(21)))
                    .background(Brush.linearGradient(listOf(Color(0xFFC19A53), AppColors.Primary)))
                    .clickable { onApply(draft) },
                contentAlignment = Alignment.Center
            ) {
                Text("确定", color = AppColors.Background, fontSize = scale.scaleSp(14f), fontFamily = GxSansFamily)
            }
        }
    }
}

/**
 * A single tappable cell that shows value, or "-" in the placeholder colour when value is null.
 * Tapping opens a dropdown of options anchored to the cell. Choosing an entry reports it through
 * onSelect and closes the menu. Only list entries are ever passed to onSelect, so this cell never
 * reports null.
 */
@Composable
fun InfoRow(value: String?, options: ArrayList<String>, modifier: Modifier, onSelect: (String?) -> Unit) {
    val scale = rememberDesignScale()
    // Each InfoRow keeps its own open flag, so only the tapped cell's menu opens.
    var expanded by remember { mutableStateOf(false) }
    // The outer Box carries the caller's modifier, such as a weight, and anchors the DropdownMenu
    // beneath the tappable cell.
    Box(modifier) {
        Box(
            Modifier.fillMaxWidth().height(scale.scalePx(28))
                .clip(RoundedCornerShape(scale.scalePx(7)))
                .background(PaipanColors.SegOffChip, RectangleShape)
                .clickable { expanded = true },
            contentAlignment = Alignment.Center
        ) {
            Text(
                value ?: "-",
                color = if (value == null) PaipanColors.Placeholder else AppColors.TextSecondary,
                fontSize = scale.scaleSp(12f),
                fontFamily = GxSansFamily
            )
        }
        // Dismissing the menu by tapping outside only closes it and leaves the value as it was.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option, fontSize = scale.scaleSp(12f), fontFamily = GxSansFamily) },
                    onClick = {
                        onSelect(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Section heading for the record tab: 14sp, semibold, serif, in the secondary text colour.
 */
@Composable
fun SectionTitle(text: String) {
    val scale = rememberDesignScale()
    Text(
        text,
        color = AppColors.TextSecondary,
        fontSize = scale.scaleSp(14f),
        fontWeight = FontWeight.SemiBold,
        fontFamily = GxSerifFamily
    )
}

/**
 * Header row for a collapsible section. It always draws a divider above and draws another below
 * only when showDivider is true. The whole 44-high row is the tap target, and onClick receives
 * every tap, so the caller decides what expanding or collapsing means. The arrow glyph is the same
 * whether the section is open or closed.
 */
@Composable
fun CollapsibleHeader(
    title: String,
    subtitle: String,
    showArrow: Boolean,
    showDivider: Boolean = false,
    onClick: () -> Unit
) {
    val scale = rememberDesignScale()
    Column {
        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak, RectangleShape))
        Row(
            Modifier.fillMaxWidth().height(scale.scalePx(44)).clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                title,
                color = AppColors.TextSecondary,
                fontSize = scale.scaleSp(14f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily
            )
            // The weighted spacer pushes the subtitle and arrow to the end of the row, with the
            // title at the start.
            Spacer(Modifier.weight(1f))
            Text(subtitle, color = AppColors.TextWeak, fontSize = scale.scaleSp(12.5f), fontFamily = GxSansFamily)
            if (showArrow) {
                Text("⌄", color = AppColors.TextWeak, fontSize = scale.scaleSp(13f), fontFamily = GxSansFamily)
            }
        }
        if (showDivider) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak, RectangleShape))
        }
    }
}

/**
 * One segment of the tab switcher. A selected chip takes the drawer background so it appears
 * lifted out of the grey track. When showDot is true, a small dot marks the chip.
 */
@Composable
fun FilterChip(label: String, selected: Boolean, showDot: Boolean, onClick: () -> Unit) {
    val scale = rememberDesignScale()
    Box(
        Modifier.background(if (selected) AppColors.Background else PaipanColors.SegOffChip, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = scale.scalePx(22), vertical = scale.scalePx(8))
    ) {
        Text(
            label,
            color = if (selected) AppColors.TextSecondary else AppColors.TextWeak,
            fontSize = scale.scaleSp(13.5f),
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            fontFamily = GxSansFamily
        )
        if (showDot) {
            // The dot is aligned to the top end of the chip and then offset 10 further outward,
            // into the horizontal padding, so it sits just past the label text rather than on it.
            Box(
                Modifier.align(Alignment.TopEnd)
                    .padding(top = scale.scalePx(2))
                    .offset(x = scale.scalePx(10))
                    .size(scale.scalePx(5))
                    .clip(CircleShape)
                    .background(AppColors.Primary, RectangleShape)
            )
        }
    }
}
