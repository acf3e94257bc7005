/*
 * Builds the Xuankong chart screen, the input form that leads to it, and a dialog that prints the
 * chart as text. The chart and the dialog read the same JSON result. The header objects are turned
 * into label/value lines by headerLines. A "grid" array of rows holds indices into the "pan" cell
 * arrays "xia" and "ti", and each cell has shan, xiang and yun numbers. The form keeps every input
 * in remembered Compose state. A single nullable picker key chooses which option list the shared
 * OptionPicker shows, and the picker's callback writes the chosen key back into the matching
 * field. Submitting hands all fields to nav.openXuankongClassicChart.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getIntOrDefault
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.toMapList
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import java.util.Calendar

private val XInk = AppColors.Ink
/**
 * Secondary ink for unit labels, the period text beside the building year, and the dialog body.
 */
private val XInk2 = Color(0xFF5A5147)
private val XLine = AppColors.Line

// 运星数字，下标即运数，0 留空
private val CNUM = listOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")

// 流月地支，自寅月起
private val LIUYUE = listOf("寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑")

/** 玄空排盘结果：宅主信息 + 九宫飞星盘。 */
@Composable
fun XuankongClassicChart(data: JsonObject) {
    val D = rememberDesignScale()
    // Only a pan_shi of exactly 1 turns this on, and a missing value counts as 0. It adds the
    // year/month star line to each cell and raises the cell height from 86 to 96 units.
    val withStars = data.getIntOrDefault("pan_shi", 0) == 1

    // One Row per headerLines pair, in the order that function adds them, so the on-screen header
    // matches the text dialog.
    Column(modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(10))) {
        for ((label, value) in headerLines(data)) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(3))) {
                // The label is kept to one line so a long value wraps under the value column, not
                // under the label.
                Text("$label：", color = XInk, fontSize = D.scaleSp(15), fontFamily = GxSerifFamily, maxLines = 1)
                // Pillar rows go through colorizeByWuxing, while other values print in plain ink.
                when (label) {
                    "乾造", "坤造", "四柱" -> Text(colorizeByWuxing(value), fontSize = D.scaleSp(15), fontFamily = GxSerifFamily)
                    else -> Text(value, color = XInk, fontSize = D.scaleSp(15), fontFamily = GxSerifFamily)
                }
            }
        }
    }

    // jian.gua_bie picks the cell list. A value of 1 selects "ti", and any other value, including
    // a missing one, selects "xia". The text dialog shows both lists regardless.
    val cells = data.getObject("pan")
        .getArray(if (data.getObject("jian").getIntOrDefault("gua_bie", 0) == 1) "ti" else "xia")
        .toMapList()
    // ring holds the "xiang", "zuo" and "men" objects, each with a "side" and a "name", and
    // SideLabel reads both fields.
    val ring = data.getObject("ring")

    // 向、山、门落在盘的哪一侧，就在那一侧标注
    @Composable
    fun SideLabel(side: String, modifier: Modifier) {
        // Keeps only the entries whose side matches and joins them with two spaces. For example,
        // if xiang and men are both on "top", the result is 向<name>  门<name>. With no match the
        // text is empty, but the left and right labels still keep their fixed 26-unit width, so
        // the grid does not shift.
        val text = listOf("xiang" to "向", "zuo" to "山", "men" to "门")
            .filter { ring.getObject(it.first).getString("side") == side }
            .joinToString("  ") { (key, label) -> label + ring.getObject(key).getString("name") }
        Text(
            text, modifier, color = AppColors.TextWeak, fontSize = D.scaleSp(12), fontFamily = GxSerifFamily,
            textAlign = TextAlign.Center
        )
    }

    // The order top, then left/grid/right, then bottom places each label on the side of the grid
    // that the ring data names.
    SideLabel("top", Modifier.fillMaxWidth().padding(top = D.scalePx(14)))
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(4)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SideLabel("left", Modifier.width(D.scalePx(26)))
        // weight(1f) lets the grid take all width left between the two fixed-width side labels.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(Color.White, RectangleShape)
                .border(1.dp, XLine, RectangleShape)
        ) {
            // Each grid row becomes a Row of weighted cells, so the cells of a row share its width
            // equally.
            for (row in data.getArray("grid")) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (index in row.asJsonArray) {
                        // grid holds rows of indices into cells. An index past the end gives a
                        // null cell, which still goes through getIntOrDefault below.
                        val cell = cells.getOrNull(index.asInt)
                        // A fixed height keeps every cell the same size whatever its text, so rows
                        // line up.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .height(D.scalePx(if (withStars) 96 else 86))
                                .border(0.5.dp, XLine, RectangleShape)
                                .padding(D.scalePx(6)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shan star on the left in the primary colour, xiang star on the right
                            // in ink, matching the "山星 · 向星" legend below.
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text(
                                    cell.getIntOrDefault("shan", 0).toString(), color = AppColors.Primary, fontSize = D.scaleSp(15),
                                    fontWeight = FontWeight.Medium, fontFamily = GxSansFamily
                                )
                                Text(
                                    cell.getIntOrDefault("xiang", 0).toString(), color = XInk, fontSize = D.scaleSp(15),
                                    fontWeight = FontWeight.Medium, fontFamily = GxSansFamily
                                )
                            }
                            // The weighted spacer pushes the period numeral and star line to the
                            // bottom of the cell.
                            Spacer(modifier = Modifier.weight(1f))
                            // The period number is shown as a numeral from CNUM, so 5 shows 五. A 0
                            // gives the blank first entry, and numbers outside 0..9 fall back to
                            // "" through getOrElse.
                            Text(
                                CNUM.getOrElse(cell.getIntOrDefault("yun", 0)) { "" }, color = XInk, fontSize = D.scaleSp(20),
                                fontWeight = FontWeight.Medium, fontFamily = GxSansFamily
                            )
                            if (withStars) {
                                Text(
                                    "${cell.getIntOrDefault("year_star", 0)}年${cell.getIntOrDefault("month_star", 0)} 月",
                                    color = AppColors.TextWeak, fontSize = D.scaleSp(10.5f), fontFamily = GxSerifFamily
                                )
                            } else {
                                // Without stars, a small gap stands in for the star line, and the
                                // shorter cell height absorbs the difference.
                                Spacer(modifier = Modifier.height(D.scalePx(2)))
                            }
                        }
                    }
                }
            }
        }
        SideLabel("right", Modifier.width(D.scalePx(26)))
    }
    SideLabel("bottom", Modifier.fillMaxWidth())
    // The legend follows the order of the values inside each cell, and it names the year/month
    // stars only when they are drawn.
    Text(
        if (withStars) "山星 · 向星 / 运星 / 年星·月星" else "山星 · 向星 / 运星",
        Modifier.fillMaxWidth().padding(top = D.scalePx(6)),
        color = AppColors.TextWeak, fontSize = D.scaleSp(11), fontFamily = GxSerifFamily, textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(D.scalePx(10)))
}

@Composable
fun XuankongClassicForm(nav: NavActions) {
    val D = rememberDesignScale()
    // The calendar is read once per composition lifetime and only seeds the initial values. Later
    // edits never go back to it.
    val calendar = remember { Calendar.getInstance() }

    var name by remember { mutableStateOf("") }
    var sex by remember { mutableStateOf("1") } // 1=男, 0=女
    var year by remember { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
    // Calendar.MONTH is zero-based, so 1 is added to hold months as 1..12.
    var month by remember { mutableIntStateOf(calendar.get(Calendar.MONTH) + 1) }
    var day by remember { mutableIntStateOf(calendar.get(Calendar.DAY_OF_MONTH)) }
    var hour by remember { mutableIntStateOf(calendar.get(Calendar.HOUR_OF_DAY)) }
    var minute by remember { mutableIntStateOf(calendar.get(Calendar.MINUTE)) }
    var lunar by remember { mutableStateOf(false) }
    var leapMonth by remember { mutableStateOf(false) }

    // 建宅年
    var jianYear by remember { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
    // 坐山（二十四山下标）及周天度数
    var zuo by remember { mutableIntStateOf(0) }
    // Degree and fen are strings because InputField edits text. They are submitted as typed. The
    // default 345 is the degree that choosing zuo 0 would produce, (345 + 0 * 15) % 360.
    var degree by remember { mutableStateOf("345") }
    var fen by remember { mutableStateOf("0") }
    // An index into SHAN24, like zuo. The default 12 is the entry opposite index 0.
    var men by remember { mutableIntStateOf(12) }
    // 0=下卦, 1=替卦
    var gua by remember { mutableStateOf("0") }
    // 盘式：0=基本盘, 1=流年盘
    var pan by remember { mutableStateOf("0") }

    // 流年
    var liuYear by remember { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
    // Converts the zero-based calendar month into a LIUYUE index that starts at 寅. March (2) gives
    // 13 % 12 = 1 (卯), and January (0) gives 11 (丑).
    var liuMonth by remember { mutableIntStateOf((calendar.get(Calendar.MONTH) + 11) % 12) }

    // 当前打开的选择器，null 为关闭
    var picker by remember { mutableStateOf<String?>(null) }

    // 日联动：切换年/月后，若原日超出该月最大天数则钳制
    // 阴历每月至多 30 天
    val maxDay = if (lunar) 30 else Calendar.getInstance().let {
        // clear() resets every field so only the year, month and day-1 set next count. The month
        // is reduced by 1 for Calendar's zero-based months. For example, 2024 and month 2 give a
        // maximum of 29.
        it.clear()
        it.set(year, month - 1, 1)
        it.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
    // Keyed on maxDay, so this runs on first composition and whenever the month length changes. It
    // only lowers the day: 31 becomes 30 after switching to April or to lunar. A smaller day is
    // left alone.
    LaunchedEffect(maxDay) { if (day > maxDay) day = maxDay }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        // Back returns from the screen, and the second action opens the case list.
        PaipanTopBar("玄空风水排盘", "卦例", { nav.back() }, { nav.openCaseList() })

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(D.scalePx(10))
        ) {
            Row(modifier = Modifier.padding(top = D.scalePx(10)), verticalAlignment = Alignment.CenterVertically) {
                FieldLabel("宅主")
                InputField(name, "请输入宅主", Modifier.weight(1f), false) { name = it }
                FieldLabel("性别", false, true)
                // Sex is kept as the strings "1" and "0" and submitted in that form.
                RadioOption("男", sex == "1", Modifier.weight(0.55f)) { sex = "1" }
                RadioOption("女", sex == "0", Modifier.weight(0.55f)) { sex = "0" }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(26)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("生日")
                // Each SelectBox only sets picker to a key. The block after the main Column turns
                // that key into an option list and writes the result back.
                SelectBox("${year}年", Modifier.weight(1f)) { picker = "year" }
                SelectBox(String.format("%02d月", month), Modifier.weight(1f)) { picker = "month" }
                SelectBox(String.format("%02d日", day), Modifier.weight(1f)) { picker = "day" }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("时间", true)
                SelectBox(String.format("%02d时", hour), Modifier.weight(1f)) { picker = "hour" }
                SelectBox(String.format("%02d分", minute), Modifier.weight(1f)) { picker = "minute" }
                Spacer(modifier = Modifier.weight(1f))
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("历法")
                RadioOption("阳历", !lunar, Modifier.weight(1f)) { lunar = false }
                RadioOption("阴历", lunar, Modifier.weight(1f)) { lunar = true }
                // The box shows as checked only in lunar mode, and clicks in solar mode do
                // nothing. The stored leapMonth is submitted as it stands.
                CheckOption("农历闰月", lunar && leapMonth, Modifier.weight(1.5f)) {
                    if (lunar) leapMonth = !leapMonth
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("建宅")
                SelectBox("${jianYear}年", Modifier.width(D.scalePx(112))) { picker = "jian" }
                // yunOf always returns 1..9, so indexing CNUM directly is within range. For 2024:
                // floorDiv(160, 20) = 8, 8 mod 9 = 8, plus 1 = 9, giving 九运.
                Text(
                    "${CNUM[yunOf(jianYear)]}运", Modifier.padding(start = D.scalePx(12)), color = XInk2,
                    fontSize = D.scaleSp(15), fontFamily = GxSerifFamily
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("坐向")
                // The facing is the SHAN24 entry 12 steps on, wrapping with % 24. Zuo 0 faces
                // index 12, and zuo 15 faces index 3.
                SelectBox("${SHAN24[zuo]}山${SHAN24[(zuo + 12) % 24]}向", Modifier.width(D.scalePx(124))) {
                    picker = "zuo"
                }
                // The user can type the degree freely, but picking a new zuo below overwrites both
                // degree and fen.
                InputField(degree, "周天度", Modifier.weight(1f), true) { degree = it }
                Text("度", color = XInk2, fontSize = D.scaleSp(15), fontFamily = GxSerifFamily)
                InputField(fen, "分", Modifier.weight(0.8f), true) { fen = it }
                Text("分", color = XInk2, fontSize = D.scaleSp(15), fontFamily = GxSerifFamily)
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("门向")
                SelectBox("${SHAN24[men]}门", Modifier.width(D.scalePx(112))) { picker = "men" }
                Spacer(modifier = Modifier.width(D.scalePx(14)))
                // gua holds "0" or "1" as a string and is passed unchanged on submit.
                RadioOption("下卦", gua == "0", Modifier.weight(1f)) { gua = "0" }
                RadioOption("替卦", gua == "1", Modifier.weight(1f)) { gua = "1" }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FieldLabel("盘式")
                SelectBox(if (pan == "0") "基本盘" else "流年盘", Modifier.width(D.scalePx(112))) { picker = "pan" }
                // 流年盘才需要选择流年、流月
                if (pan == "1") {
                    SelectBox("${liuYear}年", Modifier.weight(1f)) { picker = "liuyear" }
                    SelectBox("${LIUYUE[liuMonth]}月", Modifier.weight(0.8f)) { picker = "liumonth" }
                }
            }

            Spacer(modifier = Modifier.height(D.scalePx(30)))
        }

        // Every field is forwarded as currently held. Degree and fen stay raw text, and the 流年
        // values are sent even when pan is "0".
        SubmitButton {
            nav.openXuankongClassicChart(
                name, sex, lunar, leapMonth, year, month, day, hour, minute,
                jianYear, zuo, degree, fen, gua, men, pan, liuYear, liuMonth
            )
        }
    }

    // The picker is copied into a local so the null check smart-casts it, and the lambdas below
    // see a fixed key.
    val type = picker
    if (type != null) {
        // One 1900..2100 list serves both the birth-year and 流年 pickers.
        val years = (1900..2100).map { it.toString() to "${it}年" }
        // Each branch returns a pair: the list of key-to-label options and the key currently
        // selected. The else branch serves "liumonth".
        val (options, current) = when (type) {
            "minute" -> (0..59).map { it.toString() to String.format("%02d分", it) } to minute.toString()
            "day" -> (1..maxDay).map { it.toString() to String.format("%02d日", it) } to day.toString()
            "men" -> SHAN24.indices.map { it.toString() to "${SHAN24[it]}门" } to men.toString()
            "pan" -> listOf("0" to "基本盘", "1" to "流年盘") to pan
            "zuo" -> SHAN24.indices.map {
                it.toString() to "${SHAN24[it]}山${SHAN24[(it + 12) % 24]}向"
            } to zuo.toString()
            "hour" -> (0..23).map { it.toString() to String.format("%02d时", it) } to hour.toString()
            "jian" -> (1864..2100).map {
                it.toString() to "${it}年（${CNUM[yunOf(it)]}运）"
            } to jianYear.toString()
            "year" -> years to year.toString()
            "month" -> (1..12).map { it.toString() to String.format("%02d月", it) } to month.toString()
            "liuyear" -> years to liuYear.toString()
            else -> LIUYUE.indices.map { it.toString() to "${LIUYUE[it]}月" } to liuMonth.toString()
        }
        // Dismissing only clears picker. A selection parses the key back, with toInt for numeric
        // keys, while pan keeps its "0"/"1" string.
        OptionPicker(options, current, { picker = null }) { key ->
            when (type) {
                "minute" -> minute = key.toInt()
                "day" -> day = key.toInt()
                "men" -> men = key.toInt()
                "pan" -> pan = key
                "zuo" -> {
                    zuo = key.toInt()
                    // Choosing a mountain resets the degree to 345 + zuo * 15, modulo 360, and
                    // resets fen to "0". Zuo 1 gives 0, zuo 2 gives 15, and zuo 12 gives 165.
                    degree = ((345 + zuo * 15) % 360).toString()
                    fen = "0"
                }
                "hour" -> hour = key.toInt()
                "jian" -> jianYear = key.toInt()
                "year" -> year = key.toInt()
                "month" -> month = key.toInt()
                "liuyear" -> liuYear = key.toInt()
                else -> liuMonth = key.toInt()
            }
            // The picker closes after any selection, whichever field was set.
            picker = null
        }
    }
}

/** 排盘原文：宅主信息 + 下卦、替卦两盘的文字版。 */
@Composable
fun XuankongClassicTextDialog(data: JsonObject, onDismiss: () -> Unit) {
    val D = rememberDesignScale()
    // Keyed on data, so the text is built again only when a different JSON object is passed in.
    val text = remember(data) {
        val builder = StringBuilder()
        for ((label, value) in headerLines(data)) {
            builder.append("$label：$value")
            builder.append('\n')
        }
        builder.append('\n')
        // Both the 下卦 and 替卦 grids are always printed, unlike the chart screen, which shows only
        // the one chosen by gua_bie.
        for ((key, title) in listOf("xia" to "下卦", "ti" to "替卦")) {
            builder.append("【$title】")
            builder.append('\n')
            val cells = data.getObject("pan").getArray(key).toMapList()
            for (row in data.getArray("grid")) {
                // Cells in a row are joined by three spaces. Each cell is written as the shan and
                // xiang numbers run together, a slash, and the period numeral. For example, shan
                // 4, xiang 7 and yun 8 become 47/八.
                builder.append(row.asJsonArray.joinToString("   ") { index ->
                    val cell = cells.getOrNull(index.asInt)
                    "${cell.getIntOrDefault("shan", 0)}${cell.getIntOrDefault("xiang", 0)}/${CNUM.getOrElse(cell.getIntOrDefault("yun", 0)) { "" }}"
                })
                builder.append('\n')
            }
        }
        builder.toString()
    }

    // The text sits in a scrolling Column so long output stays inside the dialog, and both the
    // confirm button and an outside tap call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("关闭") }
        },
        title = {
            Text("原文", color = XInk, fontSize = D.scaleSp(17), fontFamily = GxSerifFamily)
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(text, color = XInk2, fontSize = D.scaleSp(13), fontFamily = GxSerifFamily)
            }
        },
        containerColor = AppColors.Background
    )
}

/**
 * Builds the ordered label/value lines shared by the chart header and the text dialog. Each value
 * is assembled from nested objects fetched with getObject and getString.
 */
private fun headerLines(data: JsonObject): List<Pair<String, String>> {
    val header = data.getObject("header")
    val jian = data.getObject("jian")
    val shan = data.getObject("shan")
    val sizhu = header.getObject("sizhu")
    val fenjin = shan.getObject("fenjin")
    return buildList {
        val name = header.getString("name")
        // An empty name is shown as 某人, with the sex text in brackets after it.
        add("宅主" to "${name.ifEmpty { "某人" }}（${header.getString("sex")}）")
        add("公历" to "${header.getObject("solar").getString("text")}，星期${header.getObject("solar").getString("week")}")
        add("农历" to header.getObject("lunar").getString("text"))
        // The label comes from header.zao, with 四柱 when it is empty. The chart colourises the
        // value only when this label is 乾造, 坤造 or 四柱.
        add(
            header.getString("zao").ifEmpty { "四柱" } to
                "${sizhu.getString("year")}年 ${sizhu.getString("month")}月 ${sizhu.getString("day")}日 ${sizhu.getString("hour")}时"
        )
        add(
            "建宅年份" to
                "${jian.getString("gz")}(${jian.getString("year")}年)${jian.getString("yun_text")}运${jian.getString("yun_gong")}宫(${jian.getString("gua_bie_text")})"
        )
        add(
            "山向" to
                "${shan.getString("text")} ${fenjin.getString("gz")}(${fenjin.getString("nayin")}) 周天:${shan.getObject("ztd").getString("text")}"
        )
        // The door line is the men object's name followed by 方.
        add("门向" to data.getObject("men").getString("name") + "方")
        // The 流年 line appears under the same pan_shi == 1 test that turns on the star line in the
        // chart cells.
        if (data.getIntOrDefault("pan_shi", 0) == 1) {
            add("流年" to "${data.getObject("liu").getString("gz")}年 ${data.getObject("liu").getString("month_zhi")}月")
        }
    }
}

// 三元九运：自 1864 年起每 20 年一运，九运一轮
private fun yunOf(year: Int): Int = Math.floorDiv(year - 1864, 20).mod(9) + 1
