/*
 * Renders a divination chart held in a Gson JsonObject and gathers the inputs for a new one.
 * ChartHeaderCard reads the "header" sub-objects and the "ke" array into rows of text.
 * DetailDialog builds a plain-text summary from the "legacy" object and the same "ke" rows.
 * JinkouClassicForm keeps the name, birth year, date-time, 地分 index and 贵神 code in remembered
 * state and sends them to nav.openJinkouResult. A single picker key decides which option list is
 * shown and which variable the chosen value is written back to. formatGanZhi and
 * formatWuXingYinYang are shared, so the card and the dialog word each row the same way.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getIntOrDefault
import com.gartevio.guoxue.data.getBoolean
import com.gartevio.guoxue.data.getInt
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.toMapList
import com.gartevio.guoxue.data.toStringList
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.util.Calendar

private val JInk: Color = AppColors.Ink
/**
 * Used only for the body text of DetailDialog; every other text here uses JInk.
 */
private val JInk2: Color = Color(0xFF5A5147)
private val JLine: Color = AppColors.Line

/* ---------- 工具 ---------- */
private val DIFEN = listOf("子鼠","丑牛","寅虎","卯兔","辰龙","巳蛇","午马","未羊","申猴","酉鸡","戌狗","亥猪")

/**
 * Each pair is (code, label). The code is stored in guishen and passed through to openJinkouResult
 * unchanged. guishen must always hold one of these codes, because the form finds the label with
 * first, and first throws if nothing matches.
 */
private val GUISHEN = listOf("0" to "按卯酉时分贵神", "1" to "起白天贵神", "2" to "起夜晚贵神")

/* ---------- Header / 四柱信息列表 ---------- */
@Composable
fun ChartHeaderCard(chart: JsonObject, matter: String) {
    val scale = rememberDesignScale()
    // The four sub-objects below all come from "header"; the other fields, such as rikong,
    // yuejiang, sidakongwang and ke, are read from the top level of chart.
    val header = chart.getObject("header")
    val solar = header.getObject("solar")
    val lunar = header.getObject("lunar")
    val sizhu = header.getObject("sizhu")
    val jieqi = header.getObject("jieqi")

    // ChartHeaderCard emits this Column, the ke Column and a Spacer as sibling nodes, so the
    // caller's layout decides how they stack.
    Column (modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(10))) {
        // 姓名 + 阳历 + 农历
        Row (
            modifier = Modifier.fillMaxWidth().padding(vertical = scale.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty name is shown as 某人.
            InfoLine(
                scale,
                header.getString("name").let { n -> if (n.isEmpty()) "某人" else n },
                Modifier.weight(1f)
            )
            // The minute comes from key "i", and each part falls back to 0. For example y=2024,
            // m=3, d=5, h=9, i=7 gives "2024-03-05 09:07".
            InfoLine(
                scale,
                "%04d-%02d-%02d %02d:%02d".format(
                    solar.getIntOrDefault("y", 0),
                    solar.getIntOrDefault("m", 0),
                    solar.getIntOrDefault("d", 0),
                    solar.getIntOrDefault("h", 0),
                    solar.getIntOrDefault("i", 0)
                )
            )
            // The lunar month and day texts are joined with no separator.
            InfoLine(
                scale,
                lunar.getString("month_text") + lunar.getString("day_text"),
                Modifier.padding(start = scale.scalePx(10))
            )
        }

        // 干支
        Row (
            modifier = Modifier.fillMaxWidth().padding(vertical = scale.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The four pillars are joined with single spaces. rich makes InfoLine show them
            // through colorizeByWuxing instead of plain ink.
            InfoLine(
                scale,
                listOf(
                    sizhu.getString("year"),
                    sizhu.getString("month"),
                    sizhu.getString("day"),
                    sizhu.getString("hour")
                ).joinToString(separator = " "),
                Modifier.weight(1f),
                rich = true
            )
            // The rikong array is joined with "-" inside "[日:…]". An empty array gives "[日:]".
            InfoLine(
                scale,
                "[日:" + chart.getArray("rikong").toStringList().joinToString(separator = "-") + "]",
                alignEnd = true
            )
        }

        Row (
            modifier = Modifier.fillMaxWidth().padding(vertical = scale.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The jie term on the left and the qi term on the right each show name followed by
            // text.
            InfoLine(
                scale,
                jieqi.getObject("jie").getString("name") +
                        jieqi.getObject("jie").getString("text"),
                Modifier.weight(1f)
            )
            InfoLine(
                scale,
                jieqi.getObject("qi").getString("name") +
                        jieqi.getObject("qi").getString("text"),
                alignEnd = true
            )
        }
        Row (
            modifier = Modifier.fillMaxWidth().padding(vertical = scale.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            InfoLine(
                scale,
                "月将：" + chart.getString("yuejiang"),
                Modifier.weight(1f)
            )
            // An empty sidakongwang value is shown as 无, so the parentheses are never empty.
            InfoLine(
                scale,
                "四大空亡：（" + chart.getString("sidakongwang").let { if (it.isEmpty()) "无" else it } + "）",
                alignEnd = true,
            )
        }

        // The 占事 row appears only when matter is non-empty.
        if (matter.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = scale.scalePx(4))) {
                InfoLine(
                    scale,
                    "占事：" + matter,
                    Modifier.weight(1f)
                )
            }
        }
    }
    // 课位列表
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(top = scale.scalePx(10))
            .background(Color.White, RoundedCornerShape(scale.scalePx(6)))
            .border(1.dp, JLine, RoundedCornerShape(scale.scalePx(6)))
            .padding(top = scale.scalePx(10), bottom = scale.scalePx(6))
    ) {
        // Each object in "ke" becomes one row. Its "yong" flag decides whether the 用 marker
        // follows the ganzhi.
        chart.getArray("ke").toMapList().forEach {
            val yong = it.getBoolean("yong")
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = scale.scalePx(10)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left block has a fixed width of 190 and the wuxing text a fixed width of 72,
                // so the columns line up from row to row.
                Row(
                    modifier = Modifier.width(scale.scalePx(190)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(it.getString("pos") + "：", color = JInk, fontSize = scale.scaleSp(16),
                        fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, maxLines = 1)
                    // formatGanZhi gives gz plus an optional （shen）, which is then colorized by
                    // wuxing.
                    Text(colorizeByWuxing(formatGanZhi(it)), fontSize = scale.scaleSp(16),
                        fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, maxLines = 1)
                    if (yong) Text("用", Modifier.padding(start = scale.scalePx(8)), color = JInk, fontSize = scale.scaleSp(16),
                        fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, maxLines = 1)
                }
                Text(formatWuXingYinYang(it), Modifier.width(scale.scalePx(72)), color = JInk, fontSize = scale.scaleSp(16),
                    fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, maxLines = 1)
            }
        }
    }
    Spacer(Modifier.height(scale.scalePx(10)))
}

/**
 * The rich branch passes neither color nor textAlign, so alignEnd has an effect only on plain
 * text.
 */
@Composable
fun InfoLine(scale: DensityScale, text: String, modifier: Modifier = Modifier, alignEnd: Boolean = false, rich: Boolean = false) {
    if (rich) Text(colorizeByWuxing(text), modifier, fontSize = scale.scaleSp(15), fontFamily = GxSerifFamily, maxLines = 1)
    else Text(text, modifier, color = JInk, fontSize = scale.scaleSp(15), fontFamily = GxSerifFamily,
        textAlign = if (alignEnd) TextAlign.End else TextAlign.Start, maxLines = 1)
}

/* ---------- 金口诀起课表单 ---------- */
@Composable
fun JinkouClassicForm(nav: NavActions) {
    val scale = rememberDesignScale()
    // The calendar is remembered, so the current date and time fill the defaults only on the first
    // composition.
    val calendar = remember { Calendar.getInstance() }
    var name by remember { mutableStateOf("") }
    var birthYear by remember { mutableStateOf("") }
    var y by remember { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
    // Calendar.MONTH is 0-based, so m is kept 1-based here, and the code subtracts 1 again
    // wherever it builds a Calendar.
    var m by remember { mutableIntStateOf(calendar.get(Calendar.MONTH) + 1) }
    var d by remember { mutableIntStateOf(calendar.get(Calendar.DAY_OF_MONTH)) }
    var h by remember { mutableIntStateOf(calendar.get(Calendar.HOUR_OF_DAY)) }
    var min by remember { mutableIntStateOf(calendar.get(Calendar.MINUTE)) }
    // difen is an index into DIFEN, from 0 to 11.
    var difen by remember { mutableIntStateOf(0) }
    var guishen by remember { mutableStateOf("0") }
    // picker is null when no picker is open. Otherwise it is one of "year", "month", "day",
    // "hour", "minute", "difen" or "guishen".
    var picker by remember { mutableStateOf<String?>(null) }

    // This is rebuilt on every recomposition. clear() resets all fields so that set picks exactly
    // the first of month m in year y.
    val monthCal = Calendar.getInstance()
    monthCal.clear()
    monthCal.set(y, m - 1, 1)
    // getActualMaximum gives the length of that month: y=2024, m=2 gives 29, and y=2023, m=2 gives
    // 28.
    val maxDay = monthCal.getActualMaximum(Calendar.DAY_OF_MONTH)
    // 换月后日期超出当月天数时收回到月末
    LaunchedEffect(maxDay) {
        // This runs on first composition and again each time maxDay changes. For example, d=31
        // followed by a switch to April gives d=30.
        if (d > maxDay) d = maxDay
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        // The left action goes back. The right action opens the saved cases list (卦例).
        PaipanTopBar("金口诀排盘", "卦例", { nav.back() }, { nav.openJinkouCases() })
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scale.scalePx(10))
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("姓名")
                InputField(name, "请输入姓名", Modifier.weight(1f), false, { name = it })
                FieldLabel("生年", false, true)
                InputField(birthYear, "请输入生年", Modifier.weight(1f), true, { birthYear = it })
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(26)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("起课")
                // Each box only sets the picker key. The list itself is built further down,
                // outside the scrolling column.
                SelectBox("${y}年", Modifier.weight(1f)) { picker = "year" }
                SelectBox("%02d月".format(m), Modifier.weight(1f)) { picker = "month" }
                SelectBox("%02d日".format(d), Modifier.weight(1f)) { picker = "day" }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(20)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("时间", true)
                SelectBox("%02d时".format(h), Modifier.weight(1f)) { picker = "hour" }
                SelectBox("%02d分".format(min), Modifier.weight(1f)) { picker = "minute" }
                // The empty weighted spacer takes the third slot, so the hour and minute boxes
                // match the widths of the date row above.
                Spacer(Modifier.weight(1f))
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("地分")
                SelectBox(DIFEN[difen], Modifier.width(scale.scalePx(112))) { picker = "difen" }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("贵神")
                SelectBox(GUISHEN.first { it.first == guishen }.second, Modifier.width(scale.scalePx(176))) {
                    picker = "guishen"
                }
            }
            Spacer(Modifier.height(scale.scalePx(30)))
        }
        // The values are sent as raw state: birthYear as typed, difen as its index converted to a
        // string, and guishen as its code.
        SubmitButton {
            nav.openJinkouResult(name, birthYear, y, m, d, h, min, difen.toString(), guishen)
        }
    }

    // The value is copied to a local val so that the delegated var can be smart-cast to non-null.
    val current = picker
    if (current != null) {
        // Each branch yields a list of (value, label) pairs plus the current value as a string.
        // For example, "day" in April gives values "1" to "30". Any other key falls back to the
        // guishen list.
        val (options, selected) = when (current) {
            "minute" -> (0..59).map { it.toString() to "%02d分".format(it) } to min.toString()
            "day" -> (1..maxDay).map { it.toString() to "%02d日".format(it) } to d.toString()
            "hour" -> (0..23).map { it.toString() to "%02d时".format(it) } to h.toString()
            "year" -> (1900..2100).map { it.toString() to "${it}年" } to y.toString()
            "difen" -> DIFEN.mapIndexed { index, label -> index.toString() to label } to difen.toString()
            "month" -> (1..12).map { it.toString() to "%02d月".format(it) } to m.toString()
            else -> GUISHEN to guishen
        }
        // The first lambda closes the picker without a change. The second turns the chosen value
        // back into a number for every key except guishen, which keeps its string code, and then
        // closes the picker.
        OptionPicker(options, selected, { picker = null }) { value ->
            when (current) {
                "minute" -> min = value.toInt()
                "day" -> d = value.toInt()
                "hour" -> h = value.toInt()
                "year" -> y = value.toInt()
                "difen" -> difen = value.toInt()
                "month" -> m = value.toInt()
                else -> guishen = value
            }
            picker = null
        }
    }
}

/* ---------- 原文详情弹窗 ---------- */
@Composable
fun DetailDialog(chart: JsonObject, onDismiss: () -> Unit) {
    val scale = rememberDesignScale()
    // The header lines read from "legacy", while the rows still come from the top-level "ke"
    // array, so both must be present in chart.
    val legacy = chart.getObject("legacy")
    // The text is rebuilt only when the chart instance changes, not on every recomposition.
    val text = remember(chart) {
        val sb = StringBuilder()
        sb.append("${legacy.getString("name")}  ${legacy.getString("nianming")}年命  ${legacy.getString("gonglitime")}  ${legacy.getString("longliitime")}").appendLine()
        sb.append("${legacy.getString("ganzhi").trim()}  [日:${legacy.getString("rikong")}]").appendLine()
        sb.append("${legacy.getString("qijie1")}  ${legacy.getString("qijie2")}").appendLine()
        // appendLine is called twice, which leaves a blank line between the header and the ke
        // rows.
        sb.append("月将：${legacy.getString("yuejiang")}  四大空亡：${legacy.getString("sidakongwang")}").appendLine().appendLine()
        chart.getArray("ke").toMapList().forEach {
            sb.append("${it.getString("pos")}：${formatGanZhi(it)}\u3000${formatWuXingYinYang(it)}\u3000${it.getArray("shensha").toStringList().joinToString(" ")}").appendLine()
        }
        sb.toString()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("关闭")
            }
        },
        title = {
            Text("原文", color = JInk, fontSize = scale.scaleSp(17), fontFamily = GxSerifFamily)
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(text, color = JInk2, fontSize = scale.scaleSp(13), fontFamily = GxSerifFamily)
            }
        },
        containerColor = AppColors.Background
    )
}

/* ---------- 公共格式化 ---------- */
fun formatGanZhi(ke: JsonObject): String {
    // If gz is "A" and shen is "B", the result is "A（B）". An empty shen adds nothing, so the
    // result is just "A".
    val gz = ke.getString("gz")
    val shen = ke.getString("shen").takeIf { it.isNotEmpty() }?.let { "（$it）" } ?: ""
    return "$gz$shen"
}
/**
 * The three values are joined by single spaces. An empty value still leaves its spaces in place.
 */
fun formatWuXingYinYang(ke: JsonObject): String =
    "${ke.getString("wuxing")} ${ke.getString("yinyang")} ${ke.getString("wang")}"
