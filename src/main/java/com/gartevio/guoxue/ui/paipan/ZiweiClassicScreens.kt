/*
 * Renders a Zi Wei Dou Shu chart from a JSON object and provides the form that collects the birth
 * data for one. PaipanContent places each palace in a grid cell using the indices in "layout",
 * draws a header panel over the middle cells, and can show a row of flow-period cells. Taps in
 * that row do not change any local state. They rebuild the parameter list through updateLiuParams
 * and pass it to onParams. ZiweiClassicForm sends its input to nav.openZiweiChart as a string
 * key-value list that uses the same "pan_shi" and "liu_" keys the chart row edits.
 * ChartDetailSheet renders the same JSON as plain text, and getSihuaMarks is shared by the grid
 * cells and the text dump, with pan_shi choosing the prefixes of the marks.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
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
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getBoolean
import com.gartevio.guoxue.data.getInt
import com.gartevio.guoxue.data.getIntOrDefault
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.toMapList
import com.gartevio.guoxue.data.toStringList
import com.gartevio.guoxue.data.toStringValue
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.util.Calendar
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

// 紫微斗数盘面视图与起盘表单。
private val ZInk = AppColors.Ink
/**
 * Private palette for the chart and form; the grid lines of every cell and the header panel use
 * ZGrid.
 */
private val ZInk2 = Color(0xFF5A5147)
private val ZGray = AppColors.TextSecondary
private val ZLine = AppColors.Line
private val ZGrid = Color(0xFF2B2622)

// ---- 盘面（layout 列式）----

@Composable
fun PaipanContent(
    m: JsonObject?, params: List<Pair<String, String>>, showLiupan: Boolean,
    onParams: (List<Pair<String, String>>) -> Unit,
) {
    val design = rememberDesignScale()
    // A missing "pan_shi" counts as 0 (本命). Whether "liu" exists decides whether the palace cells
    // show their flow labels, independently of the showLiupan argument.
    val header = m.getObject("header"); val liu = m.getObject("liu"); val panShi = m.getIntOrDefault("pan_shi", 0)
    // Palaces are looked up by position in this list, so the numbers in "layout" must be indices
    // into "gong".
    val gong = m.getArray("gong").toMapList()
    // One height shared by the grid rows and the overlay spacer, so the header panel lines up
    // exactly with the cell borders.
    val cellHeight = design.scalePx(128)

    // The Box stacks its children, so the header Column, declared second, is drawn on top of the
    // grid Column declared first.
    Box(modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(10)).background(Color.White, RectangleShape).border(1.dp, ZGrid, RectangleShape)) {
        // 宫格：每行按 layout 给出的宫位下标排列，空位为 null
        Column(modifier = Modifier.fillMaxWidth()) {
            // "layout" is an array of rows, and each row is an array whose entries are either a
            // palace index or JSON null for a blank cell.
            for (row in m.getArray("layout")) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (cell in row.asJsonArray) {
                        // getOrNull turns an index past the end of "gong" into a blank cell rather
                        // than an exception.
                        val palace = if (cell is JsonNull) null else gong.getOrNull(cell.asInt)
                        Box(modifier = Modifier.weight(1f).height(cellHeight)) {
                            // panShi goes into StarsSection's index parameter, where it picks the
                            // prefixes of the sihua marks. The third argument tells the cell
                            // whether a "liu" block exists.
                            if (palace != null) StarsSection(palace, panShi, liu != null)
                        }
                    }
                }
            }
        }
        // 页眉：覆盖在第二、三行的中间两列
        Column(modifier = Modifier.fillMaxWidth()) {
            // Skips the first grid row. The 1:2:1 weights then put the panel over the second and
            // third of four columns, and its height of two cells covers rows two and three. For
            // example, at a width of 400 px the panel starts at 100 px and is 200 px wide.
            Spacer(modifier = Modifier.height(cellHeight))
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier.weight(2f).height(cellHeight * 2)
                        .background(AppColors.Background, RectangleShape).border(0.5.dp, ZGrid, RectangleShape)
                        .padding(horizontal = design.scalePx(8), vertical = design.scalePx(6))
                        .verticalScroll(rememberScrollState()),
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // An empty name is shown as 某人.
                        ChartText(design, "姓名:" + header.getString("name").ifEmpty { "某人" }, true, 12f, ZInk)
                        Spacer(modifier = Modifier.weight(1f))
                        ChartText(design, "${header.getString("yinyang")} ${header.getObject("ju").getString("name")}", true, 12f, ZInk)
                    }
                    ChartText(design, "命主:${header.getObject("ming").getString("zhu")} 身主:${header.getObject("shen").getString("zhu")} 子斗:${header.getString("doujun")}")
                    // The corrected time line appears only when the server reports that the true
                    // solar time was applied.
                    if (header.getObject("zty").getBoolean("used")) ChartText(design, "真太阳时:" + header.getString("solar"))
                    ChartText(design, "钟表时间:" + header.getString("solar_input"))
                    ChartText(design, "农历:" + header.getString("lunar"))
                    Row(modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(2)), verticalAlignment = Alignment.CenterVertically) {
                        ChartText(design, header.getString("zao") + ":", true, 11.5f, ZInk)
                        // Each pillar string is split into its first character and the remainder,
                        // and the two parts are stacked vertically. For example, "甲子" shows "甲"
                        // above "子", each coloured by colorizeByWuxing.
                        header.getArray("sizhu_nongli").toStringList().forEach { s ->
                            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(colorizeByWuxing(s.take(1)), fontSize = design.scaleSp(14), fontWeight = FontWeight.Medium, fontFamily = GxSansFamily, lineHeight = design.scaleSp(16))
                                Text(colorizeByWuxing(s.drop(1)), fontSize = design.scaleSp(14), fontWeight = FontWeight.Medium, fontFamily = GxSansFamily, lineHeight = design.scaleSp(16))
                            }
                        }
                    }
                    ChartText(design, "命主出生后 ${header.getObject("qiyun").getString("text")}", fontSize = 9.5f, maxLines = 2)
                    Row(modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(2))) {
                        // Only the first eight 大运 entries fit in the header. Each one gets a
                        // column showing its ganzhi, age and year.
                        header.getArray("dayun").toMapList().take(8).forEach { v ->
                            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(colorizeByWuxing(v.getString("gz")), fontSize = design.scaleSp(10.5f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(12))
                                Text(v.getString("age"), color = ZGray, fontSize = design.scaleSp(8.5f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(10))
                                Text(v.getString("year"), color = ZGray, fontSize = design.scaleSp(8.5f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(10))
                            }
                        }
                    }
                    if (liu != null) {
                        ChartText(design, "流盘:" + liu.getString("title"), true, 11f, AppColors.Gold)
                        ChartText(design, liu.getString("solar") + " " + liu.getArray("sizhu").toStringList().joinToString(" "), fontSize = 9.5f)
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    // 流时段选择行
    if (showLiupan) {
        // Holds the date taken from the liu_ parameters, or the device's current time when they
        // are incomplete. It supplies the year, month and day shown in the flow cells.
        val now = buildLiuCalendar(params)
        Row(modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(8)), horizontalArrangement = Arrangement.spacedBy(design.scalePx(6))) {
            // The cell indices 0 to 3 are the pan_shi values. A title shows the flow ganzhi once
            // panShi has reached that level. For example, with panShi 2, 流年 and 流月 show their
            // ganzhi and 流日 shows the plain label.
            LiuTimeCell(panShi, design, params, onParams, 0, "本命", header.getString("year_gz"))
            LiuTimeCell(panShi, design, params, onParams, 1, if (panShi >= 1) "流年 " + liu.getString("gz") else "流年", now.get(Calendar.YEAR).toString())
            LiuTimeCell(panShi, design, params, onParams, 2, if (panShi >= 2) "流月 " + liu.getString("liu_yue") else "流月", "${now.get(Calendar.MONTH) + 1}月")
            LiuTimeCell(panShi, design, params, onParams, 3, if (panShi >= 3) "流日 " + liu.getString("liu_ri") else "流日", "${now.get(Calendar.DAY_OF_MONTH)}日")
        }
    }

    val zty = header.getObject("zty")
    if (zty.getBoolean("used")) {
        Text(
            "真太阳时:${zty.getString("matched_province")}${zty.getString("matched_city")} 经度${zty.getString("lng")}°,地方时${zty.getInt("difangshi_second") / 60}分,均时差${zty.getInt("zhentaiyang_second") / 60}分 → ${zty.getString("time")}",
            modifier = Modifier.padding(top = design.scalePx(8)), color = ZGray, fontSize = design.scaleSp(10.5f), fontFamily = GxSansFamily,
        )
    }
    Spacer(modifier = Modifier.height(design.scalePx(10)))
}

/** 页眉文本行。 */
@Composable
private fun ChartText(design: DensityScale, text: String, bold: Boolean = false, fontSize: Float = 10.5f, color: Color = ZInk2, maxLines: Int = 1) {
    // The line height is always 3 sp larger than the font size, scaled the same way as the font.
    Text(text, color = color, fontSize = design.scaleSp(fontSize),
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal, fontFamily = GxSansFamily,
        lineHeight = design.scaleSp(fontSize + 3), maxLines = maxLines)
}

/**
 * Draws one flow-period cell. The main area switches pan_shi to this cell's level, and for levels
 * above 本命 a narrow column of plus and minus buttons steps the flow date by this cell's unit. It
 * is highlighted in gold when panShi equals its index.
 */
@Composable
private fun RowScope.LiuTimeCell(
    panShi: Int, design: DensityScale, params: List<Pair<String, String>>,
    onParamsChange: (List<Pair<String, String>>) -> Unit, index: Int, title: String, value: String,
) {
    val selected = panShi == index
    val shape = RoundedCornerShape(design.scalePx(4))
    Row(
        modifier = Modifier.weight(1f).height(design.scalePx(44))
            .background(if (selected) AppColors.Gold else Color.White, shape)
            .border(1.dp, if (selected) AppColors.Gold else ZLine, shape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tapping the selected cell does nothing. Tapping another cell keeps the current flow date
        // and sets pan_shi to this index. For example, tapping 流日 while on 流年 yields pan_shi 3
        // with the same date.
        Column(
            modifier = Modifier.weight(1f).fillMaxSize()
                .clickable { if (!selected) updateLiuParams(params, onParamsChange, index, buildLiuCalendar(params)) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, color = if (selected) Color.White else ZGray, fontSize = design.scaleSp(10), fontFamily = GxSansFamily, lineHeight = design.scaleSp(11))
            Text(value, color = if (selected) Color.White else ZInk, fontSize = design.scaleSp(12.5f), fontWeight = FontWeight.Bold,
                fontFamily = GxSansFamily, lineHeight = design.scaleSp(14), maxLines = 1)
        }
        // 加减号：按本格的时间单位前后调整
        if (index > 0) {
            // Only the flow cells get step buttons; 本命 at index 0 has none.
            Column(
                modifier = Modifier.width(design.scalePx(22)).fillMaxSize()
                    .background(if (selected) Color(0x33FFFFFF) else AppColors.Surface, RectangleShape),
            ) {
                // Plus moves the flow date one unit forward at this cell's level. The minus box
                // below moves it one unit back.
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth().clickable { shiftLiuTime(panShi, params, onParamsChange, index, 1) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text("+", color = if (selected) Color.White else ZInk, fontSize = design.scaleSp(13), lineHeight = design.scaleSp(13))
                }
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth().clickable { shiftLiuTime(panShi, params, onParamsChange, index, -1) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text("−", color = if (selected) Color.White else ZInk, fontSize = design.scaleSp(13), lineHeight = design.scaleSp(13))
                }
            }
        }
    }
}

/**
 * Builds the flow date from the liu_ parameters, falling back to the device's current time.
 */
private fun buildLiuCalendar(params: List<Pair<String, String>>): Calendar {
    val calendar = Calendar.getInstance()
    val year = findParam("liu_year", params).toIntOrNull()
    val month = findParam("liu_month", params).toIntOrNull()
    val day = findParam("liu_day", params).toIntOrNull()
    val hour = findParam("liu_hour", params).toIntOrNull()
    val minute = findParam("liu_minute", params).toIntOrNull()
    // Year, month and day must all parse, or the calendar stays at the current time untouched. A
    // missing hour takes the current hour and a missing minute becomes 0. Seconds and milliseconds
    // always remain from the current time.
    if (year != null && month != null && day != null) {
        // Calendar months are zero-based, hence month - 1. Calendar is lenient by default, so a
        // day of 31 in month 2 rolls into March instead of failing.
        calendar.set(year, month - 1, day, hour ?: calendar.get(Calendar.HOUR_OF_DAY), minute ?: 0)
    }
    return calendar
}

/**
 * Returns the value of the first pair with this key, or an empty string when the key is absent,
 * which the callers' toIntOrNull turns into null.
 */
private fun findParam(key: String, params: List<Pair<String, String>>): String = params.firstOrNull { it.first == key }?.second.orEmpty()

/**
 * Moves the flow date by delta units at the given level and keeps pan_shi at least that level.
 */
private fun shiftLiuTime(panShi: Int, params: List<Pair<String, String>>, onParamsChange: (List<Pair<String, String>>) -> Unit, level: Int, delta: Int) {
    val calendar = buildLiuCalendar(params)
    // Levels 1, 2 and 3 step the year, month and day. Any other level leaves the date as it is.
    when (level) {
        1 -> calendar.add(Calendar.YEAR, delta)
        2 -> calendar.add(Calendar.MONTH, delta)
        3 -> calendar.add(Calendar.DAY_OF_MONTH, delta)
    }
    // maxOf keeps a deeper view while the date moves. For example, at 流月 (2), pressing plus on 流年
    // (1) adds a year and stays at 2. Pressing plus on 流日 from 流年 raises pan_shi to 3.
    updateLiuParams(params, onParamsChange, maxOf(panShi, level), calendar)
}

/**
 * Replaces pan_shi and every liu_ field in the parameter list with values taken from the calendar,
 * then hands the new list to the callback.
 */
private fun updateLiuParams(params: List<Pair<String, String>>, onParamsChange: (List<Pair<String, String>>) -> Unit, panShi: Int, calendar: Calendar) {
    // All existing pan_shi and liu_-prefixed keys are removed before new ones are appended.
    // Without this, findParam would keep returning the first, older value.
    val rest = params.filterNot { it.first == "pan_shi" || it.first.startsWith("liu_") }
    onParamsChange(rest + listOf(
        "pan_shi" to panShi.toString(),
        "liu_year" to calendar.get(Calendar.YEAR).toString(),
        "liu_month" to (calendar.get(Calendar.MONTH) + 1).toString(),
        "liu_day" to calendar.get(Calendar.DAY_OF_MONTH).toString(),
        "liu_hour" to calendar.get(Calendar.HOUR_OF_DAY).toString(),
        "liu_minute" to calendar.get(Calendar.MINUTE).toString(),
    ))
}

// ---- 星曜区块 ----

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun StarsSection(m: JsonObject, index: Int, showLiupan: Boolean) {
    val design = rememberDesignScale()
    // The 命宫 palace (is_ming) gets a tinted background.
    val isMing = m.getBoolean("is_ming"); val xing = m.getArray("xing").toMapList()
    // Grade 1 stars are the main stars. A missing grade counts as 0, so such stars are drawn with
    // the rest.
    val main = xing.filter { it.getIntOrDefault("grade", 0) == 1 }; val rest = xing.filter { it.getIntOrDefault("grade", 0) != 1 }
    // 四化标记
    val marks = xing.flatMap { getSihuaMarks(it, index) }

    Column(
        modifier = Modifier.fillMaxSize().border(0.5.dp, ZGrid, RectangleShape)
            .background(if (isMing) Color(0xFFFFF6F4) else Color.White, RectangleShape).clipToBounds()
            .padding(horizontal = design.scalePx(3), vertical = design.scalePx(2)),
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(design.scalePx(1)),
            verticalArrangement = Arrangement.spacedBy(design.scalePx(1)),
        ) {
            // Main stars come first in larger gold type, then the others. FlowRow wraps them onto
            // new lines when the cell is too narrow.
            main.forEach { VerticalName(design, it, true) }; rest.forEach { VerticalName(design, it, false) }
        }
        if (marks.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(1)),
                horizontalArrangement = Arrangement.spacedBy(design.scalePx(2)),
                verticalArrangement = Arrangement.spacedBy(design.scalePx(1)),
            ) {
                // The colour is chosen by the first character only. Prefixed marks such as "年禄"
                // start with the prefix, so they fall through to gold, as does any mark not
                // starting with 禄, 权 or 科.
                marks.forEach { mark ->
                    val color = when (mark.firstOrNull()) {
                        '禄' -> Color(0xFF3B7D4F)
                        '权' -> Color(0xFFB07A1E)
                        '科' -> Color(0xFF2F5F9E)
                        else -> AppColors.Gold
                    }
                    Text(
                        mark,
                        modifier = Modifier.background(color, RoundedCornerShape(design.scalePx(2)))
                            .padding(horizontal = design.scalePx(2), vertical = design.scalePx(1)),
                        color = Color.White, fontSize = design.scaleSp(7f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(8f),
                    )
                }
            }
        }
        // The spacer takes all the leftover height, pushing the flow labels and the palace footer
        // to the bottom of the cell.
        Spacer(modifier = Modifier.weight(1f))
        val liu = m.getObject("liu")
        // The flow line needs both the chart-level flag from the caller and this palace's own
        // "liu" object.
        if (showLiupan && liu != null) {
            // Empty values are skipped, and for ri and shi the literal text "null" is also treated
            // as absent. Each kept value gets its fixed prefix or suffix, for example "限" plus the
            // xian_name.
            val labels = listOfNotNull(
                liu.getString("xian_name").takeIf { it.isNotEmpty() }?.let { "限$it" },
                liu.getString("liu_name").takeIf { it.isNotEmpty() }?.let { "流$it" },
                liu.getString("ri").takeIf { it.isNotEmpty() && it != "null" }?.let { "${it}日" },
                liu.getString("shi").takeIf { it.isNotEmpty() && it != "null" }?.let { "${it}时" },
            )
            // The flow stars come before the 限 stars, with empty names dropped. Together with the
            // labels they are limited to two lines.
            val stars = (liu.getArray("liu_xing").toStringList() + liu.getArray("xian_xing").toStringList()).filter { it.isNotEmpty() }
            Text((labels + stars).joinToString(" "), color = AppColors.Gold, fontSize = design.scaleSp(7.5f),
                fontFamily = GxSansFamily, lineHeight = design.scaleSp(9f), maxLines = 2)
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            Column(modifier = Modifier.weight(1f)) {
                Text(m.getString("changsheng"), color = ZGray, fontSize = design.scaleSp(7.5f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(9f))
                val daxian = m.getObject("daxian")
                // A missing "from" or "to" is shown as 0, so such a palace reads "0~0".
                Text(daxian.getIntOrDefault("from", 0).toString() + "~" + daxian.getIntOrDefault("to", 0).toString(), color = ZInk2,
                    fontSize = design.scaleSp(8f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(9.5f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(m.getString("name"), color = AppColors.Gold, fontSize = design.scaleSp(10f), fontWeight = FontWeight.Bold,
                        fontFamily = GxSansFamily, lineHeight = design.scaleSp(11.5f))
                    // Marks the 身宫 palace with a small bordered 身 badge beside the palace name.
                    if (m.getBoolean("is_shen")) {
                        Text(
                            "身",
                            modifier = Modifier.padding(start = design.scalePx(2))
                                .border(0.5.dp, AppColors.Gold, RoundedCornerShape(design.scalePx(2)))
                                .padding(horizontal = design.scalePx(1)),
                            color = AppColors.Gold, fontSize = design.scaleSp(7f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(8f),
                        )
                    }
                }
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The palace ganzhi is split like the header pillars, with the first character
                // above the rest.
                Text(colorizeByWuxing(m.getString("gz").take(1)), fontSize = design.scaleSp(10f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(11f))
                Text(colorizeByWuxing(m.getString("gz").drop(1)), fontSize = design.scaleSp(10f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(11f))
            }
        }
    }
}

// ---- 紫微起盘表单（斗数经典）----

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZiweiClassicForm(nav: NavActions) {
    val design = rememberDesignScale()
    val context = LocalContext.current
    // The last chosen province and city are read once when the form is created and written back
    // only on submit.
    val prefs = remember { context.getSharedPreferences("paipan_ziwei", Context.MODE_PRIVATE) }
    // The current time is captured once, so the flow-date defaults do not change while the form is
    // open.
    val now = remember { Calendar.getInstance() }
    var name by remember { mutableStateOf("") }
    // "1" means 男 and "0" means 女, matching the radio buttons and the value sent with the request.
    var sex by remember { mutableStateOf("1") }
    var year by remember { mutableIntStateOf(1990) }
    var month by remember { mutableIntStateOf(1) }
    var d by remember { mutableIntStateOf(1) }
    var hour by remember { mutableIntStateOf(8) }
    var minute by remember { mutableIntStateOf(0) }
    var lunar by remember { mutableStateOf(false) }
    var leap by remember { mutableStateOf(false) }
    var zty by remember { mutableStateOf(true) }
    // The fallback applies when nothing has been saved yet.
    var prov by remember { mutableStateOf(prefs.getString("prov", "四川") ?: "四川") }
    var city by remember { mutableStateOf(prefs.getString("city", "成都") ?: "成都") }
    // An index into ZIWEI_PAN that is also sent as pan_shi. 0 hides the flow-date rows.
    var pan by remember { mutableIntStateOf(0) }
    var ly by remember { mutableIntStateOf(now.get(Calendar.YEAR)) }
    var lm by remember { mutableIntStateOf(now.get(Calendar.MONTH) + 1) }
    var ld by remember { mutableIntStateOf(now.get(Calendar.DAY_OF_MONTH)) }
    var lh by remember { mutableIntStateOf(now.get(Calendar.HOUR_OF_DAY)) }
    var lmin by remember { mutableIntStateOf(now.get(Calendar.MINUTE)) }
    var liuRiShi by remember { mutableStateOf(false) }
    // Names the field whose picker is open, or null when none is.
    var picker by remember { mutableStateOf<String?>(null) }
    var region by remember { mutableStateOf(false) }

    // 月份变化后把日期收进当月天数；阴历每月至多 30 天
    val maxDay = if (lunar) 30 else Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Days in the chosen flow month, always by the solar calendar. clear() first ensures hour,
    // minute and other fields from the current time cannot affect the result. For example,
    // February 2024 gives 29.
    val lMaxDay = Calendar.getInstance().apply { clear(); set(ly, lm - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Runs when the month limit changes and clamps the day. For example, 31 January followed by a
    // switch to February 1990 gives a limit of 28, so the day becomes 28.
    LaunchedEffect(maxDay) { if (d > maxDay) d = maxDay }
    LaunchedEffect(lMaxDay) { if (ld > lMaxDay) ld = lMaxDay }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        // The top bar's back action leaves the form, and its right-hand action opens the saved
        // cases.
        PaipanTopBar("紫微斗数排盘", "卦例", { nav.back() }, { nav.openZiweiCases() })
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
                .padding(horizontal = design.scalePx(10)),
        ) {
            Row(modifier = Modifier.padding(top = design.scalePx(10)), verticalAlignment = Alignment.CenterVertically) {
                FieldLabel("姓名")
                InputField(name, "请输入姓名", Modifier.weight(1f), false) { name = it }
                FieldLabel("性别", false, true)
                RadioOption("男", sex == "1", Modifier.weight(0.55f)) { sex = "1" }
                RadioOption("女", sex == "0", Modifier.weight(0.55f)) { sex = "0" }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(26)),
                horizontalArrangement = Arrangement.spacedBy(design.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FieldLabel("生日")
                SelectBox("${year}年", Modifier.weight(1f)) { picker = "year" }
                SelectBox(String.format("%02d月", month), Modifier.weight(1f)) { picker = "month" }
                SelectBox(String.format("%02d日", d), Modifier.weight(1f)) { picker = "day" }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(20)),
                horizontalArrangement = Arrangement.spacedBy(design.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FieldLabel("时间", true)
                SelectBox(String.format("%02d时", hour), Modifier.weight(1f)) { picker = "hour" }
                SelectBox(String.format("%02d分", minute), Modifier.weight(1f)) { picker = "minute" }
                Spacer(modifier = Modifier.weight(1f))
            }
            Row(modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(20)), verticalAlignment = Alignment.CenterVertically) {
                FieldLabel("历法")
                RadioOption("阳历", !lunar, Modifier.weight(1f)) { lunar = false }
                RadioOption("阴历", lunar, Modifier.weight(1f)) { lunar = true }
                // 闰月 can be toggled only while 阴历 is selected, and it is shown unchecked
                // otherwise. The stored flag survives switching back and forth.
                CheckOption("农历闰月", lunar && leap, Modifier.weight(1.5f)) { if (lunar) leap = !leap }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(20)),
                horizontalArrangement = Arrangement.spacedBy(design.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FieldLabel("出生地")
                SelectBox(prov, Modifier.weight(0.9f)) { region = true }
                SelectBox(city, Modifier.weight(0.9f)) { region = true }
                CheckOption("真太阳时", zty, Modifier.weight(1.35f)) { zty = !zty }
            }
            Row(modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(20)), verticalAlignment = Alignment.CenterVertically) {
                FieldLabel("盘式")
                // pan is only set from the picker, whose values are indices into ZIWEI_PAN,
                // so this lookup stays in range.
                SelectBox("${ZIWEI_PAN[pan]}盘", Modifier.width(design.scalePx(112))) { picker = "pan" }
                // The 流日流时 option is offered only for the ZIWEI_PAN entry at index 1.
                if (pan == 1) {
                    Spacer(modifier = Modifier.width(design.scalePx(14)))
                    CheckOption("流日流时", liuRiShi, Modifier.weight(1f)) { liuRiShi = !liuRiShi }
                }
            }
            // The flow date and time rows are shown only when a non-zero pan is chosen.
            if (pan != 0) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(20)),
                    horizontalArrangement = Arrangement.spacedBy(design.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    FieldLabel("流盘", true)
                    SelectBox("${ly}年", Modifier.weight(1f)) { picker = "ly" }
                    SelectBox(String.format("%02d月", lm), Modifier.weight(1f)) { picker = "lm" }
                    SelectBox(String.format("%02d日", ld), Modifier.weight(1f)) { picker = "ld" }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = design.scalePx(20)),
                    horizontalArrangement = Arrangement.spacedBy(design.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    FieldLabel("时间", true)
                    SelectBox(String.format("%02d时", lh), Modifier.weight(1f)) { picker = "lh" }
                    SelectBox(String.format("%02d分", lmin), Modifier.weight(1f)) { picker = "lmin" }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            Spacer(modifier = Modifier.height(design.scalePx(30)))
        }
        SubmitButton {
            // The province and city are saved before navigating, so the next form starts with
            // them.
            prefs.edit().putString("prov", prov).putString("city", city).apply()
            // Every value is sent as a string. The month and day are one-based, as selected.
            val chartParams = mutableListOf(
                "name" to name, "sex" to sex,
                "year" to "$year", "month" to "$month", "day" to "$d", "hour" to "$hour", "minute" to "$minute",
                "lunar" to if (lunar) "1" else "0", "leap" to if (lunar && leap) "1" else "0",
                "prov" to prov, "city" to city, "zty" to if (zty) "1" else "0", "pan_shi" to "$pan",
            )
            // The flow date is sent under the same liu_ keys that buildLiuCalendar and
            // updateLiuParams later read and rewrite on the chart.
            if (pan != 0) {
                chartParams += listOf(
                    "liu_year" to "$ly", "liu_month" to "$lm", "liu_day" to "$ld",
                    "liu_hour" to "$lh", "liu_minute" to "$lmin",
                )
            }
            // liu_rishi is added only for pan 1 with the checkbox set.
            if (pan == 1 && liuRiShi) chartParams += "liu_rishi" to "1"
            nav.openZiweiChart(chartParams)
        }
    }

    // The value is copied to a local val because picker is a delegated property and cannot be
    // smart-cast to non-null.
    val field = picker
    if (field != null) {
        // Each option is a pair of a numeric value and a display label. The value is parsed back
        // with toInt on selection.
        val years = (1900..2100).map { "$it" to "${it}年" }
        val months = (1..12).map { "$it" to String.format("%02d月", it) }
        val hours = (0..23).map { "$it" to String.format("%02d时", it) }
        val minutes = (0..59).map { "$it" to String.format("%02d分", it) }
        // The selected string must equal the value of one option so the picker can mark the
        // current choice. Any unlisted field, in practice lmin, falls through to the minutes.
        val (options, selected) = when (field) {
            "minute" -> minutes to "$minute"
            "ld" -> (1..lMaxDay).map { "$it" to String.format("%02d日", it) } to "$ld"
            "lh" -> hours to "$lh"
            "lm" -> months to "$lm"
            "ly" -> years to "$ly"
            "day" -> (1..maxDay).map { "$it" to String.format("%02d日", it) } to "$d"
            "pan" -> ZIWEI_PAN.mapIndexed { i, s -> "$i" to "${s}盘" } to "$pan"
            "hour" -> hours to "$hour"
            "year" -> years to "$year"
            "month" -> months to "$month"
            else -> minutes to "$lmin"
        }
        // Dismissing the picker only closes it. Choosing a value writes it into the state named by
        // field and then closes.
        OptionPicker(options, selected, { picker = null }) { value ->
            val n = value.toInt()
            when (field) {
                "year" -> year = n
                "month" -> month = n
                "day" -> d = n
                "hour" -> hour = n
                "minute" -> minute = n
                "pan" -> pan = n
                "ly" -> ly = n
                "lm" -> lm = n
                "ld" -> ld = n
                "lh" -> lh = n
                else -> lmin = n
            }
            // Clearing picker removes OptionPicker from composition on the next recomposition.
            picker = null
        }
    }
    if (region) {
        ModalBottomSheet(onDismissRequest = { region = false }, containerColor = AppColors.Background) {
            // Choosing a region sets both province and city and closes the sheet, and cancelling
            // only closes it.
            BaziRegionSheetBody(prov, city, { p, c ->
                prov = p
                city = c
                region = false
            }, { region = false })
        }
    }
}

// ---- 命盘原文 ----

@Composable
fun ChartDetailSheet(m: JsonObject?, onDismiss: () -> Unit) {
    val design = rememberDesignScale()
    val header = m.getObject("header")
    val panShi = m.getIntOrDefault("pan_shi", 0)
    // The text is rebuilt only when m changes. panShi is derived from m, so m is enough as the
    // key.
    val clip = remember(m) {
        val liu = m.getObject("liu")
        buildString {
            append(header.getString("name")).append(" ").append(header.getString("yinyang")).append(" ").append(header.getObject("ju").getString("name"))
            append("  命主:").append(header.getObject("ming").getString("zhu")).append(" 身主:").append(header.getObject("shen").getString("zhu"))
            append(" 子斗:").append(header.getString("doujun")).append('\n')
            append("钟表时间:").append(header.getString("solar_input")).append('\n')
            if (header.getObject("zty").getBoolean("used")) append("真太阳时:").append(header.getString("solar")).append('\n')
            // The pillars are joined with spaces here, while the on-screen header stacks them.
            append("农历:").append(header.getString("lunar")).append("  ").append(header.getString("zao")).append(":").append(header.getArray("sizhu_nongli").toStringList().joinToString(" ")).append('\n')
            append("起运:").append(header.getObject("qiyun").getString("text")).append('\n')
            // Every 大运 entry is listed here, unlike the eight the header shows.
            append("大运:").append(header.getArray("dayun").toMapList().joinToString(" ") { it.getString("gz") }).append('\n')
            if (liu != null) { append("流盘:").append(liu.getString("title")).append(" ").append(liu.getString("solar")).append(" "); append(liu.getArray("sizhu").toStringList().joinToString(" ")).append('\n') }
            append('\n')
            // Each palace takes two lines, for example "name(gz) 6~15 changsheng:stars", followed
            // by an indented line with boshi, jiangqian and suiqian.
            m.getArray("gong").toMapList().forEach { g ->
                val stars = g.getArray("xing").toMapList().joinToString(" ") { star -> star.getString("name") + getSihuaMarks(star, panShi).joinToString("") }
                append("${g.getString("name")}(${g.getString("gz")}) ${g.getObject("daxian").getIntOrDefault("from", 0)}~${g.getObject("daxian").getIntOrDefault("to", 0)} ${g.getString("changsheng")}:$stars")
                append('\n')
                append("    ").append(g.getString("boshi")).append(" ").append(g.getString("jiangqian")).append(" ").append(g.getString("suiqian"))
                append('\n')
            }
        }
    }
    // Shows the text in a scrollable dialog whose only button closes it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        title = { Text("原文", color = ZInk, fontSize = design.scaleSp(17), fontFamily = GxSansFamily) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(clip, color = ZInk2, fontSize = design.scaleSp(12), fontFamily = GxSansFamily)
            }
        },
        containerColor = AppColors.Background,
    )
}

// ---- 竖排星名 ----

@Composable
private fun VerticalName(design: DensityScale, m: JsonObject, isMain: Boolean) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Each character gets its own Text, which stacks the name vertically.
        m.getString("name").forEach {
            Text(it.toString(), color = if (isMain) AppColors.Gold else ZInk2, fontSize = design.scaleSp(if (isMain) 10.5f else 9f),
                fontWeight = if (isMain) FontWeight.Bold else FontWeight.Normal, fontFamily = GxSansFamily,
                lineHeight = design.scaleSp(if (isMain) 11.5f else 10f))
        }
        // The miao value is printed small and grey under the vertical name.
        Text(m.getString("miao"), color = ZGray, fontSize = design.scaleSp(7f), fontFamily = GxSansFamily, lineHeight = design.scaleSp(8f))
    }
}

/** 星的四化标记，按键名加上本命/流盘前缀。 */
fun getSihuaMarks(x: JsonObject, index: Int): List<String> {
    // An absent "sihua" key gives no marks. A JSON null value is not a Kotlin null, so it reaches
    // the else branch and also yields none.
    val sihua = x["sihua"] ?: return emptyList()
    // index is the pan_shi level. Indices outside 0 to 3 give no prefix.
    val y = listOf("", "年", "月", "日").getOrElse(index) { "" }
    val me = listOf("", "月", "日", "时").getOrElse(index) { "" }
    // For an object, each non-empty value becomes a mark with a prefix taken from its key: ben
    // gets none, l1 gets y, l2 gets me, top gets 小, xian gets 限, and any other key is used as its
    // own prefix. For example, at index 2, {"ben":"禄","l1":"权","l2":"科"} yields 禄, 月权 and 日科.
    // Array entries are used as they are, with no prefix.
    return when (sihua) {
        is JsonObject -> sihua.entrySet().mapNotNull { (k, v) ->
            val str = v.toStringValue()
            // Empty values are dropped, so a key with an empty string adds no mark.
            if (str.isEmpty()) null
            else when (k) { "ben" -> ""; "l1" -> y; "l2" -> me; "top" -> "小"; "xian" -> "限"; else -> k } + str
        }
        is JsonArray -> sihua.mapNotNull { it.toStringValue().ifEmpty { null } }
        else -> emptyList()
    }
}
