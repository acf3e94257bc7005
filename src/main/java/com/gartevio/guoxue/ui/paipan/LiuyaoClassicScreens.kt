/*
 * Builds the cast form shared by 六爻 and 梅花, where the school decides which method codes are
 * offered and which rows appear. Every text field lives in one state map keyed by the names the
 * result screen receives, including six line entries yao0 to yao5 that start at "1". The moving
 * lines picked for 选卦 are kept in a separate list, and two Calendars hold the asking time and 六爻's
 * own cast time. The qi_style entry decides which extra rows are composed. Submitting sends the
 * copied map, the sorted moving lines and both times to openPaipanResult.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The 8 trigram names in this order; 选卦 sends a trigram's 1-based position as gua_up or gua_down,
 * so "1" is 乾 and "8" is 坤.
 */
private val GUA8 = listOf("乾", "兑", "离", "震", "巽", "坎", "艮", "坤")

/* ---------- 六爻 / 梅花起卦表单 ---------- */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LiuyaoClassicForm(nav: NavActions, school: DivinationSchool = DivinationSchool.LIUYAO) {
    val scale = rememberDesignScale()
    // Captured during composition so the date pickers opened from click handlers have a Context.
    val context = LocalContext.current
    // The method codes the cast takes (qi_style): 梅花 casts by time, a number or chosen trigrams only.
    val methods = if (school == DivinationSchool.MEIHUA) listOf("4" to "时间起卦", "3" to "报数", "2" to "选卦")
    else listOf("0" to "自动摇卦", "1" to "手动摇卦", "3" to "报数", "4" to "时间", "2" to "选卦", "5" to "手工指定")
    // Remembered without keys, so entries survive recomposition. The default qi_style is the first
    // method of the list: "4" for 梅花 and "0" for 六爻. Values typed under a method that is later
    // hidden stay in the map and are still submitted.
    val f = remember {
        mutableStateMapOf(*(listOf("event" to "", "name" to "", "birth_year" to "", "qi_style" to methods[0].first,
            "gua_up" to "1", "gua_down" to "1", "number" to "", "num_dong" to "") + (0..5).map { "yao$it" to "1" }).toTypedArray())
    }
    // Holds indices 0..5 counted from 初爻, which is the reverse of the yao0..yao5 rows where 0 is
    // 上爻. Each tap adds or removes one index, so there are no duplicates.
    val dongYao = remember { mutableStateListOf<Int>() }
    // Pickers hand back a Calendar that replaces the state value, and that replacement is what
    // triggers recomposition of the time rows.
    var time by remember { mutableStateOf(Calendar.getInstance()) }
    var liuTime by remember { mutableStateOf(Calendar.getInstance()) }
    // Remembered so one formatter serves both time rows across recompositions.
    val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    // Read from the map on every recomposition; a missing entry gives "", which matches no branch
    // below, so no method rows are shown.
    val style = f["qi_style"] ?: ""

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        PaipanTopBar(school.formTitle, "记录", { nav.back() }, { nav.openRecords() })
        // weight(1f) gives the scrolling area the height left after the top bar and the submit
        // button, which keeps the button pinned at the bottom.
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = scale.scalePx(18))) {
            // For 梅花 this row is not shown, so event stays "" when submitted; the same holds for
            // birth_year below.
            if (school == DivinationSchool.LIUYAO) InputRow("占事", f["event"] ?: "", "如:此次面试能否录用") { f["event"] = it }
            InputRow("姓名", f["name"] ?: "", "可不填") { f["name"] = it }
            if (school == DivinationSchool.LIUYAO) InputRow("生年", f["birth_year"] ?: "", "年命,如 1985", true) { f["birth_year"] = it }
            // Writing qi_style recomposes the form, and the when block then swaps in that method's
            // rows.
            SelectRow("方式", methods, style) { f["qi_style"] = it }
            when (style) {
                // Rows from the top line down: yao0 is 上爻.
                "1", "5" -> listOf("上爻", "五爻", "四爻", "三爻", "二爻", "初爻").forEachIndexed { i, name ->
                    SelectRow(name, if (style == "1") listOf("1" to "一背", "2" to "二背", "3" to "三背○", "4" to "三面×")
                    else listOf("1" to "少阳", "2" to "少阴", "3" to "老阳○", "4" to "老阴×"), f["yao$i"] ?: "") { f["yao$i"] = it }
                }
                "2" -> {
                    // Both pickers list codes "1" to "8" from GUA8, so the stored value is the
                    // trigram's position and not its name.
                    CompactSelectRow("上卦", GUA8.mapIndexed { i, g -> (i + 1).toString() to g }, f["gua_up"] ?: "") { f["gua_up"] = it }
                    CompactSelectRow("下卦", GUA8.mapIndexed { i, g -> (i + 1).toString() to g }, f["gua_down"] ?: "") { f["gua_down"] = it }
                    Row(Modifier.padding(vertical = scale.scalePx(12)), verticalAlignment = Alignment.CenterVertically) {
                        SectionLabel("动爻")
                        // Index 0 is 初爻; a tap toggles the line.
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6))) {
                            listOf("初爻", "二爻", "三爻", "四爻", "五爻", "上爻").forEachIndexed { i, n ->
                                OptionChip(n, i in dongYao) { if (i in dongYao) dongYao.remove(i) else dongYao.add(i) }
                            }
                        }
                    }
                }
                "3" -> {
                    InputRow("数字", f["number"] ?: "", "任意数字,如 20899", true) { f["number"] = it }
                    InputRow("动爻数", f["num_dong"] ?: "", "可空,另报一数定动爻", true) { f["num_dong"] = it }
                }
                // 梅花 takes its time from 占时; 六爻 from its own 起卦时.
                "4" -> if (school == DivinationSchool.LIUYAO) SettingRow("起卦时", format.format(liuTime.time), "›") {
                    showDatePicker(context, liuTime) { liuTime = it }
                }
            }
            // Shown for every method and school; 占时 is the time always passed as the first
            // Calendar on submit.
            SettingRow("占时", format.format(time.time), "›") { showDatePicker(context, time) { time = it } }
        }
        // f.toMap() takes a snapshot of the state map, and sorting puts the moving lines in
        // 初爻-first order, whatever order they were tapped in.
        SubmitButton(school.action) { nav.openPaipanResult(school, f.toMap(), time, liuTime, dongYao.sorted(), false, 0, 0) }
    }
}
