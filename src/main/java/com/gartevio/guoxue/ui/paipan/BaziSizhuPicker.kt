/*
 * Builds a Compose pane for entering four pillars, each made of a stem cell and a branch cell, and
 * for looking up the solar dates that match them. Tapping a cell selects it, and the grid below it
 * lists the values offered by `draft.getCandidates`. A pick goes through `applyPickerSelection`,
 * which writes a new draft back through `onChange`. The caller owns `v`, while the selected cell,
 * result list, picked row, loading flag, hint and returned hour are local remembered state. Once
 * all pillars are filled in, a `LaunchedEffect` keyed on the pillar strings sends a "fantui"
 * request and lists the candidates. Tapping a candidate stores its formatted date-time in
 * `fantuiTime`.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCell
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.data.RelationState
import com.gartevio.guoxue.data.BaziFantuiItem
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.data.BaziSizhuDraft
import com.gartevio.guoxue.data.BaziFantuiData
import com.gartevio.guoxue.data.LunarText
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Draws one circular, tappable cell for a single stem or branch character. The fill is a light
 * tint chosen from the element name that `FiveElementColors.elementOfGanzhi` returns for the first
 * character. Any other result, including null, falls back to the last tint. The coloured border is
 * drawn only while `selected` is true.
 */
@Composable
fun renderPillarCell(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val s = rememberDesignScale()
    // An empty cell keeps the page colour, so an unset value reads as blank rather than tinted.
    val background = if (text.isEmpty()) {
        AppColors.Page
    } else {
        // light tint of the five-element colour of the first character
        val tint = when (text.firstOrNull()?.let { FiveElementColors.elementOfGanzhi(it) }) {
            "金" -> 0xFFFDF4E4
            "火" -> 0xFFFBECEB
            "水" -> 0xFFEAF1F8
            "木" -> 0xFFEAF5EA
            "土" -> 0xFFF7F1E4
            else -> 0xFFFFFDF8
        }
        // `Color(Long)` reads each literal as 0xAARRGGBB, so every tint has full alpha.
        Color(tint)
    }
    // `clip` comes before `background`, `border` and `clickable`, so the fill, the outline and the
    // touch feedback all follow the circle.
    Box(
        modifier = Modifier
            .size(s.scalePx(56))
            .clip(CircleShape)
            .background(background)
            .border(
                s.scalePx(2),
                if (selected) Color(FiveElementColors.colorOfFirstChar(text)) else Color.Transparent,
                CircleShape
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // An empty cell shows no text but stays clickable, so unset values can still be selected.
        if (text.isNotEmpty()) {
            Text(
                text = text,
                color = Color(FiveElementColors.colorOfFirstChar(text)),
                fontSize = s.scaleSp(26f),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
            )
        }
    }
}

/**
 * Lays out `options` as a grid of `columns` equal-width cells, each calling `onPick` with its own
 * string. `chunked` splits the list into rows. For example, 12 options with 5 columns give rows of
 * 5, 5 and 2. `chunked` throws for a `columns` value of zero or less, and an empty list draws an
 * empty column.
 */
@Composable
fun renderCellPicker(
    options: List<String>,
    columns: Int,
    fontSize: Float,
    onPick: (String) -> Unit,
) {
    val s = rememberDesignScale()
    Column(verticalArrangement = Arrangement.spacedBy(s.scalePx(8))) {
        options.chunked(columns).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(8)),
            ) {
                row.forEach { option ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = s.scalePx(52))
                            .clip(RoundedCornerShape(s.scalePx(12)))
                            .background(AppColors.Page)
                            .clickable { onPick(option) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // A two-character option is drawn as two texts, so the first and second
                        // characters each get the colour `colorOfGanzhi` gives them. Any other
                        // length is coloured by its first character only.
                        if (option.length == 2) {
                            // stem and branch each in their own element colour
                            Row(verticalAlignment = Alignment.Bottom) {
                                Text(
                                    text = option.take(1),
                                    color = Color(FiveElementColors.colorOfGanzhi(option[0])),
                                    fontSize = s.scaleSp(fontSize),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = GxSerifFamily,
                                )
                                Text(
                                    text = option.drop(1),
                                    color = Color(FiveElementColors.colorOfGanzhi(option[1])),
                                    fontSize = s.scaleSp(fontSize),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = GxSerifFamily,
                                )
                            }
                        } else {
                            Text(
                                text = option,
                                color = Color(FiveElementColors.colorOfFirstChar(option)),
                                fontSize = s.scaleSp(fontSize),
                                fontWeight = FontWeight.Bold,
                                fontFamily = GxSerifFamily,
                            )
                        }
                    }
                }
                // fill the last row so its cells keep the same width
                repeat(columns - row.size) {
                    // `chunked` never makes a row longer than `columns`, so the count here is
                    // never negative. In the 12-by-5 example, the last row gets 3 spacer boxes,
                    // keeping its 2 real cells at one-fifth width.
                    Box(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Hosts the pillar cells, the value picker and the date search for one `BaziBirthValue`. Every
 * change to the value goes out through `onChange`; this function never edits `v` directly. `draft`
 * and `pillars` are re-read from `v` on each recomposition.
 */
@Composable
fun BaziSizhuPane(
    v: BaziBirthValue,
    onChange: (BaziBirthValue) -> Unit,
) {
    val s = rememberDesignScale()
    // The selected cell lives only in this composition and starts at the first entry of
    // `BaziSizhuDraft.ORDER`, or null if that list is empty. A null selection hides the picker.
    val selectedCell = remember { mutableStateOf(BaziSizhuDraft.ORDER.firstOrNull()) }
    val draft = v.sizhu
    // `candidates`, `picked`, `loading`, `emptyHint` and `apiHour` hold the result of the latest
    // search. `picked` is an index into `candidates`, so it is reset every time the list is
    // replaced.
    var candidates by remember { mutableStateOf<List<BaziFantuiItem>>(emptyList()) }
    var picked by remember { mutableStateOf<Int?>(null) }
    var loading by remember { mutableStateOf(false) }
    var emptyHint by remember { mutableStateOf("") }
    var apiHour by remember { mutableStateOf<String?>(null) }
    // Separates the effect's first run, during initial composition, from later runs caused by
    // editing the pillars. Only later runs may clear a stored `fantuiTime`.
    var reactedOnce by remember { mutableStateOf(false) }
    // Used as the effect key below. Any change to a pillar string cancels the running effect and
    // starts a new one.
    val pillars = draft.pillarStrings

    LaunchedEffect(pillars) {
        // Read before the flag is set, so this run still knows whether it is the first.
        val hadReacted = reactedOnce
        reactedOnce = true
        // While the draft is incomplete, all results are dropped. A stored `fantuiTime` is cleared
        // only when pillars changed after the first run. Opening the pane with an incomplete draft
        // therefore writes nothing back.
        if (!draft.isComplete) {
            loading = false
            candidates = emptyList()
            picked = null
            emptyHint = ""
            apiHour = null
            if (hadReacted && v.fantuiTime.isNotEmpty()) {
                onChange(v.copy(fantuiTime = ""))
            }
            return@LaunchedEffect
        }
        loading = true
        emptyHint = ""
        picked = null
        apiHour = null
        // on the first run keep the stored pick so it can be re-selected
        val restore = if (!hadReacted) v.fantuiTime else ""
        if (hadReacted && v.fantuiTime.isNotEmpty()) {
            onChange(v.copy(fantuiTime = ""))
        }
        // The four pillar strings are sent in order as year, month, day and hour, indices 0 to 3.
        val params = mapOf(
            "time" to 2,
            "ganzhi_year" to pillars[0],
            "ganzhi_month" to pillars[1],
            "ganzhi_day" to pillars[2],
            "ganzhi_hour" to pillars[3],
        )
        // Gson needs the full generic type from a `TypeToken` so that `data` is parsed as
        // `BaziFantuiData` and not left as a raw map.
        val type = object : TypeToken<BaziResp<BaziFantuiData>>() {}.type
        val resp: BaziResp<BaziFantuiData> = BaziClient.request("fantui", type, params)
        loading = false
        if (resp.isSuccess) {
            candidates = resp.data?.list ?: emptyList()
            apiHour = resp.data?.hour
            // Each candidate is rebuilt with the same `buildDateTime` call the row tap uses
            // further down, so a stored pick compares equal only to the row that produced it. If
            // no row matches, the stale value is cleared.
            if (restore.isNotEmpty()) {
                val hourBranch = draft.zhis[3]
                val index = candidates.indexOfFirst {
                    NameFormatter.buildDateTime(it.dateDate, apiHour, hourBranch) == restore
                }
                if (index >= 0) {
                    picked = index
                } else {
                    onChange(v.copy(fantuiTime = ""))
                }
            }
            // A successful reply with no dates shows a hint asking for a different year range
            // instead of an empty list.
            if (candidates.isEmpty()) {
                emptyHint = "这个年段里没有匹配的日期，换一个年段再找"
            }
        } else {
            // On failure, the server's `msg` is shown when it is non-empty. Otherwise a generic
            // retry message is used.
            candidates = emptyList()
            apiHour = null
            val message = resp.msg
            emptyHint = if (message.isEmpty()) "查找失败，请稍后重试" else message
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(s.scalePx(14))) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(PaipanColors.LineWeak)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(10)),
        ) {
            listOf("年柱", "月柱", "日柱", "时柱").forEachIndexed { index, label ->
                val stemSelected: Boolean
                val branchSelected: Boolean
                // Year (0) and day (2) highlight the stem and branch cells separately. Month (1)
                // and hour (3) compare only the pillar index, so tapping either of their cells
                // highlights both.
                if (index != 1 && index != 3) {
                    stemSelected = selectedCell.value == BaziCell(index, true)
                    branchSelected = selectedCell.value == BaziCell(index, false)
                } else {
                    // month and hour pillars are picked as a whole
                    stemSelected = selectedCell.value?.pillar == index
                    branchSelected = stemSelected
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(s.scalePx(9)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = label,
                        color = Color(0xFF8A8172),
                        fontSize = s.scaleSp(12f),
                        fontFamily = GxSansFamily,
                    )
                    // The tapped cell is always recorded with its `isGan` flag, even for month and
                    // hour. The picker call below decides how that flag is used.
                    renderPillarCell(draft.gans[index], stemSelected) {
                        selectedCell.value = BaziCell(index, true)
                    }
                    renderPillarCell(draft.zhis[index], branchSelected) {
                        selectedCell.value = BaziCell(index, false)
                    }
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "查找范围", color = AppColors.Ink, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(s.scalePx(15)))
                    .background(PaipanColors.GoldSoftBg)
                    .padding(horizontal = s.scalePx(14), vertical = s.scalePx(6)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This range is fixed text; nothing in this function uses it to filter the search.
                Text(text = "1900–2100", color = PaipanColors.GoldSoftInk, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
            }
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(s.scalePx(15)))
                    .background(AppColors.Page)
                    .clickable {
                        // Replaces the draft with a fresh `BaziSizhuDraft` and returns the
                        // selection to the first cell. The pillar strings change as a result, so
                        // the effect re-runs and clears the results.
                        onChange(v.copy(sizhu = BaziSizhuDraft()))
                        selectedCell.value = BaziSizhuDraft.ORDER.firstOrNull()
                    }
                    .padding(horizontal = s.scalePx(14), vertical = s.scalePx(6)),
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(6)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "清除", color = AppColors.Ink, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
            }
        }
        val cell = selectedCell.value
        if (cell != null) {
            // The second argument is true only for the stem cell of the year or day pillar. Branch
            // cells and both month and hour cells pass false. The returned state picks the layout:
            // `Blocked` shows its hint, `Gans` uses 5 columns at 24sp, `Zhis` 3 columns and
            // `Pairs` 4 columns, both at 20sp.
            when (val options = draft.getCandidates(cell.pillar, cell.isGan && (cell.pillar == BaziSizhuDraft.YEAR || cell.pillar == BaziSizhuDraft.DAY))) {
                is RelationState.Blocked -> Text(
                    text = options.hint,
                    modifier = Modifier.fillMaxWidth().padding(vertical = s.scalePx(14)),
                    color = AppColors.TextSecondary,
                    fontSize = s.scaleSp(12.5f),
                    fontFamily = GxSansFamily,
                    textAlign = TextAlign.Center,
                )
                is RelationState.Gans -> renderCellPicker(options.items, 5, 24f) {
                    applyPickerSelection(draft, cell, onChange, v, selectedCell, it)
                }
                is RelationState.Zhis -> renderCellPicker(options.items, 3, 20f) {
                    applyPickerSelection(draft, cell, onChange, v, selectedCell, it)
                }
                is RelationState.Pairs -> renderCellPicker(options.items, 4, 20f) {
                    applyPickerSelection(draft, cell, onChange, v, selectedCell, it)
                }
            }
        }
        // Only one status area shows at a time. Loading takes precedence over a hint, and a hint
        // over the result list.
        if (loading) {
            Text(
                text = "正在查找…",
                modifier = Modifier.fillMaxWidth().padding(vertical = s.scalePx(12)),
                color = AppColors.TextSecondary,
                fontSize = s.scaleSp(12.5f),
                fontFamily = GxSansFamily,
                textAlign = TextAlign.Center,
            )
        } else if (emptyHint.isNotEmpty()) {
            Text(
                text = emptyHint,
                modifier = Modifier.fillMaxWidth().padding(vertical = s.scalePx(12)),
                color = AppColors.Primary,
                fontSize = s.scaleSp(12.5f),
                fontFamily = GxSansFamily,
                textAlign = TextAlign.Center,
            )
        } else if (candidates.isNotEmpty()) {
            // The result list is capped at 220 scaled units high and scrolls when longer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = s.scalePx(220))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(s.scalePx(8)),
            ) {
                // The hour branch comes from the draft, not the reply. It feeds both the displayed
                // solar time and the stored value, so the two always agree.
                val hourBranch = draft.zhis[3]
                candidates.forEachIndexed { index, item ->
                    val isPicked = picked == index
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(s.scalePx(12)))
                            .background(if (isPicked) PaipanColors.SegSelBg else AppColors.Page)
                            .clickable {
                                // Marks this row locally and stores the same formatted string
                                // shown on the row. The effect's restore step relies on this
                                // formula matching exactly.
                                picked = index
                                onChange(v.copy(fantuiTime = NameFormatter.buildDateTime(item.dateDate, apiHour, hourBranch)))
                            },
                    ) {
                        Box(
                            Modifier
                                .width(s.scalePx(3))
                                .heightIn(min = s.scalePx(62))
                                .background(if (isPicked) AppColors.Primary else Color.Transparent)
                        )
                        Column(
                            modifier = Modifier.padding(horizontal = s.scalePx(14), vertical = s.scalePx(11)),
                            verticalArrangement = Arrangement.spacedBy(s.scalePx(3)),
                        ) {
                            Row(horizontalArrangement = Arrangement.spacedBy(s.scalePx(4))) {
                                Text(text = "阳历：", color = AppColors.TextSecondary, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
                                Text(
                                    text = NameFormatter.buildDateTime(item.dateDate, apiHour, hourBranch),
                                    color = AppColors.Ink,
                                    fontSize = s.scaleSp(14.5f),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = GxSansFamily,
                                )
                            }
                            // `takeIf` turns empty strings into null, so the lunar line appears
                            // only when year, month and day are all present and non-empty.
                            val year = item.year?.takeIf { it.isNotEmpty() }
                            val month = item.lunarMonth?.takeIf { it.isNotEmpty() }
                            val day = item.lunarDay?.takeIf { it.isNotEmpty() }
                            // numeric lunar month/day are shown by their Chinese names
                            val lunar = if (year != null && month != null && day != null) {
                                // A numeric month or day is passed to `LunarText` for its display
                                // form. A non-numeric value is shown as received.
                                val monthText = month.toIntOrNull()?.let { LunarText.formatMonth(it) } ?: month
                                val dayText = day.toIntOrNull()?.let { LunarText.formatDay(it) } ?: day
                                "${year}年$monthText$dayText ${hourBranch}时"
                            } else {
                                ""
                            }
                            if (lunar.isNotEmpty()) {
                                Row(horizontalArrangement = Arrangement.spacedBy(s.scalePx(4))) {
                                    Text(text = "阴历：", color = AppColors.TextSecondary, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
                                    Text(text = lunar, color = AppColors.Ink, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Applies a picked value to the selected cell. `withValue` returns both the new draft and the cell
 * to select next. The selection is updated locally, and the new draft goes to the caller inside a
 * copy of `v`. `draft` is the one captured when the picker was composed.
 */
fun applyPickerSelection(
    draft: BaziSizhuDraft,
    cell: BaziCell,
    onChange: (BaziBirthValue) -> Unit,
    v: BaziBirthValue,
    selectedCell: MutableState<BaziCell?>,
    text: String,
) {
    val (nextDraft, nextCell) = draft.withValue(cell, text)
    selectedCell.value = nextCell
    onChange(v.copy(sizhu = nextDraft))
}
