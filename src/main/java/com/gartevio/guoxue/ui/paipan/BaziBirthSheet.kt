/*
 * Bottom-sheet pickers for a chart's birth data and grouping. BaziBirthSheet edits a local copy of
 * BaziBirthValue through three tabs, wheel columns and AI text recognition, and hands the copy
 * back only when 确定 is tapped. BaziRegionSheetBody steps from province to city and reports both at
 * once. GroupPicker lists the groups it is given and can create one through BaziClient, then
 * passes the reloaded list back to the caller. Each keeps its unfinished choice in remembered
 * state, so dismissing without confirming never changes the caller's value.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.LunarText
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.data.RegionData
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * Holds 201 years, 1900 through 2100 inclusive. Wheel index i stands for YEARS[i]. A stored year
 * outside this range gives indexOf -1, which is coerced to 0, so the wheel shows 1900.
 */
private val YEARS = (1900..2100).toList()

/** 出生时间弹层：公历 / 农历滚轮，四柱则选干支；确定后交回新的出生信息。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaziBirthSheet(value: BaziBirthValue, onDismiss: () -> Unit, onConfirm: (BaziBirthValue, BaziAiExtra?) -> Unit) {
    val s = rememberDesignScale()
    // The state object itself is kept so that AiRecognizeCoroutine can write into it. v delegates
    // to the same state, so wheel edits and recognition results both land in one value. Because
    // remember has no key, a new value passed in by the caller is ignored while the sheet stays
    // composed.
    val vState = remember { mutableStateOf(value) }
    var v by vState
    // AI 识别: the pasted text, its status and the owner's data read with the birth time.
    val aiText = remember { mutableStateOf("") }
    // Idle shows no status line. Busy, Done and Fail each show a line, built further down.
    val aiStatus = remember { mutableStateOf<PaipanStatus>(PaipanStatus.Idle) }
    // Handed to the recognizer together with vState and aiStatus. It reaches onConfirm only when
    // aiStatus is Done.
    val aiExtra = remember { mutableStateOf(BaziAiExtra()) }
    // Coroutines launched here are cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.Background,
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = s.scalePx(16)), verticalAlignment = Alignment.CenterVertically) {
            // calendarType selects the branch further down: 1 shows the lunar wheels, 2 shows the
            // 四柱 pane, and any other value shows the solar wheels.
            SegmentTabs(listOf("公历", "农历", "四柱"), v.calendarType, { v = v.copy(calendarType = it) })
            Box(Modifier.weight(1f))
            Text(
                "确定",
                Modifier.clip(RoundedCornerShape(s.scalePx(14))).background(AppColors.Primary)
                    .clickable { onConfirm(v, aiExtra.value.takeIf { aiStatus.value == PaipanStatus.Done }) }.padding(horizontal = s.scalePx(18), vertical = s.scalePx(7)),
                color = PaipanColors.OnFillInk, fontSize = s.scaleSp(14f), fontWeight = FontWeight.Bold, fontFamily = GxSansFamily,
            )
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = s.scalePx(16), vertical = s.scalePx(8)), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(8))) {
            InputField(aiText.value, "粘贴出生信息,AI 识别", Modifier.weight(1f), false) { aiText.value = it }
            Text("识别", Modifier.clickable {
                val text = aiText.value.trim()
                // Blank input fails at once and starts no request; Busy shows from the start.
                if (text.isEmpty()) aiStatus.value = PaipanStatus.Fail("请先粘贴出生信息") else {
                    aiStatus.value = PaipanStatus.Busy
                    // Takes the calendar type in effect at the moment of the tap. The coroutine
                    // writes its results into vState, aiStatus and aiExtra.
                    scope.launch { AiRecognizeCoroutine(text, v.calendarType, vState, aiStatus, aiExtra).run() }
                }
            }, color = AppColors.Primary, fontSize = s.scaleSp(14f), fontWeight = FontWeight.Bold, fontFamily = GxSansFamily)
        }
        // Maps the status to one line of text. Idle gives null, so no Text is drawn for it.
        when (val st = aiStatus.value) {
            PaipanStatus.Busy -> "识别中…"
            PaipanStatus.Done -> "已识别,请核对"
            is PaipanStatus.Fail -> st.msg
            else -> null
        }?.let { Text(it, Modifier.padding(horizontal = s.scalePx(16)), color = AppColors.TextSecondary, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily) }
        // Every hour and minute column below maps wheel index i to the value i - 1. So a value of
        // -1 selects the first option and 0 selects the second; for example, hour 5 sits at index
        // 6.
        val hours = NameFormatter.getHourOptions()
        val minutes = NameFormatter.getMinuteOptions()
        // Lunar and solar dates are kept in separate fields of v. Switching tabs therefore changes
        // which set is shown without converting between them.
        when (v.calendarType) {
            1 -> {
                Row(Modifier.fillMaxWidth().padding(horizontal = s.scalePx(16), vertical = s.scalePx(8)), verticalAlignment = Alignment.CenterVertically) {
                    Text("闰月", color = AppColors.TextSecondary, fontSize = s.scaleSp(13f), fontFamily = GxSansFamily)
                    Box(Modifier.padding(start = s.scalePx(8))) { PaipanSwitch(v.lunarRun) { v = v.copy(lunarRun = it) } }
                }
                // The lunar month and day are 1-based, so they sit at index value - 1. The day
                // column always offers 30 days, whatever the month. The minute column's third
                // argument is true only when the lunar hour is 0 or more.
                BaziTimeSheet(
                    listOf(
                        BaziWheelColumn(YEARS.map { "$it" }, YEARS.indexOf(v.lunarYear).coerceAtLeast(0), true) { v = v.copy(lunarYear = YEARS[it]) },
                        BaziWheelColumn((1..12).map { LunarText.formatMonth(it) }, v.lunarMonth - 1, true) { v = v.copy(lunarMonth = it + 1) },
                        BaziWheelColumn((1..30).map { LunarText.formatDay(it) }, v.lunarDay - 1, true) { v = v.copy(lunarDay = it + 1) },
                        BaziWheelColumn(hours, v.lunarHour + 1, true) { v = v.copy(lunarHour = it - 1) },
                        BaziWheelColumn(minutes, v.lunarMinute + 1, v.lunarHour >= 0) { v = v.copy(lunarMinute = it - 1) },
                    ),
                    true,
                )
            }
            // BaziSizhuPane receives the whole value and returns a replacement, which becomes v as
            // a whole.
            2 -> BaziSizhuPane(v) { v = it }
            else -> {
                // Recomputed on every composition from the current year and month. The day
                // column's selected index is clamped to 0..days-1, so a day left over from a
                // longer month never selects past the end.
                val days = NameFormatter.daysInMonth(v.year, v.month)
                BaziTimeSheet(
                    listOf(
                        BaziWheelColumn(YEARS.map { "${it}年" }, YEARS.indexOf(v.year).coerceAtLeast(0), true) {
                            // Changing the year also clamps the day to the new month's length. If
                            // daysInMonth(2023, 2) is 28, then 29 February becomes day 28 when
                            // moving from 2024 to 2023.
                            v = v.copy(year = YEARS[it], day = v.day.coerceAtMost(NameFormatter.daysInMonth(YEARS[it], v.month)))
                        },
                        BaziWheelColumn((1..12).map { "${it}月" }, v.month - 1, true) {
                            // Changing the month clamps the day the same way: day 31 becomes 30
                            // when moving to a month whose daysInMonth is 30.
                            v = v.copy(month = it + 1, day = v.day.coerceAtMost(NameFormatter.daysInMonth(v.year, it + 1)))
                        },
                        BaziWheelColumn((1..days).map { "${it}日" }, (v.day - 1).coerceIn(0, days - 1), true) { v = v.copy(day = it + 1) },
                        BaziWheelColumn(hours, v.hour + 1, true) { v = v.copy(hour = it - 1) },
                        BaziWheelColumn(minutes, v.minute + 1, v.hour >= 0) { v = v.copy(minute = it - 1) },
                    ),
                    true,
                )
            }
        }
    }
}

/** 出生地点：先选省，再选市。 */
@Composable
fun BaziRegionSheetBody(prov: String, city: String, onSelect: (String, String) -> Unit, onClose: () -> Unit) {
    // null means the province list is showing. A name means that province's cities are showing.
    var picked by remember { mutableStateOf<String?>(null) }
    val p = picked
    // While a province is open, the header shows its name, and the close action returns to the
    // province list instead of closing the sheet.
    SheetHeader(p ?: "出生地点", onClose = { if (p != null) picked = null else onClose() })
    LazyColumn(Modifier.fillMaxWidth().height(rememberDesignScale().scalePx(420))) {
        if (p == null) {
            // Highlights the caller's current province. Tapping a province only opens its cities;
            // nothing is reported yet.
            items(RegionData.provinces) { name -> PickRow(name, name == prov) { picked = name } }
        } else {
            // A province with no entry in RegionData.cities shows an empty list. onSelect reports
            // the province and the city together.
            items(RegionData.cities[p].orEmpty()) { c -> PickRow(c, c == city) { onSelect(p, c) } }
        }
    }
}

/** 分组选择：不分组 + 已有分组，可新建分组。 */
@Composable
fun GroupPicker(
    groups: List<BaziCategory>,
    selectedId: Int?,
    noneLabel: String,
    onGroupsChanged: (List<BaziCategory>) -> Unit,
    onPick: (Int?, String) -> Unit,
) {
    val s = rememberDesignScale()
    val scope = rememberCoroutineScope()
    var newTitle by remember { mutableStateOf("") }
    // The first row always stands for no group: it reports a null id and is highlighted when
    // selectedId is null.
    LazyColumn(Modifier.fillMaxWidth().height(s.scalePx(360))) {
        item { PickRow(noneLabel, selectedId == null) { onPick(null, noneLabel) } }
        // A group with a null title shows an empty label and is reported with an empty string.
        items(groups) { g -> PickRow(g.title.orEmpty(), g.id == selectedId) { onPick(g.id, g.title.orEmpty()) } }
    }
    Row(Modifier.fillMaxWidth().padding(s.scalePx(16)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))) {
        Box(Modifier.weight(1f)) {
            if (newTitle.isEmpty()) Text("新建分组", color = PaipanColors.Placeholder, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
            BasicTextField(newTitle, { newTitle = it }, singleLine = true, textStyle = TextStyle(fontSize = s.scaleSp(14f), color = AppColors.Ink))
        }
        Text(
            "添加",
            Modifier.clickable {
                // A blank title after trimming starts no request.
                val t = newTitle.trim()
                if (t.isNotEmpty()) scope.launch {
                    // On success the input is cleared and the whole group list is fetched again.
                    // onGroupsChanged runs only if that second call returns a list. On failure the
                    // typed title stays in the field.
                    if (BaziClient.categoryAdd(t).isSuccess) {
                        newTitle = ""
                        BaziClient.categories().data?.list?.let(onGroupsChanged)
                    }
                }
            }.padding(s.scalePx(6)),
            color = AppColors.Primary, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily,
        )
    }
}
