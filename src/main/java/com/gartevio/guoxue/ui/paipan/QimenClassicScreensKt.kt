/*
 * Builds the classic Qimen screens from Gson JsonObject data: an input form, a result grid with a
 * per-palace analysis dialog, and a plain-text dialog of the same chart. QimenClassicForm keeps
 * the date, time, calendar, region and settings in remembered state. On submit it saves four
 * settings to SharedPreferences and passes every value to nav.toQimenClassicResult. PanContent
 * reads the header and pan objects and lays out palaces in PaipanApi.LAYOUT order; HeaderInfo
 * draws the zhong5 cell, PalaceCell draws the others, and a tapped key opens an AlertDialog.
 * QimenTextDialog walks the same LAYOUT to build one string, and both result views take their
 * analysis lines from parseFenxi and appendFenxiLines.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gartevio.guoxue.data.PaipanApi
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getInt
import com.gartevio.guoxue.data.getIntOrDefault
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.toStringList
import com.gartevio.guoxue.data.toStringValue

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.Calendar

/**
 * Palette shared by the composables below: QShen colors the zhifu line, QMen the gate and QXing
 * the star (unless they match the zhiban), QInk2 marks secondary text and markers, and QLine draws
 * the grid dividers and box borders.
 */
private val QInk = AppColors.Ink
private val QInk2 = Color(0xFF5A5147)
private val QLine = AppColors.Line
private val QShen = Color(0xFF9A6B5E)
private val QMen = Color(0xFF3B7D4F)
private val QXing = Color(0xFF2F5F9E)

/**
 * Draws one non-center palace in three rows: zhifu with ○ when inKong, bamen with ◇ when isMaxing
 * plus the tiangan text, and jiuxing plus the digan text. Gate and star turn AppColors.Primary
 * when they match the zhiban values that PanContent passes in.
 */
@Composable
fun PalaceCell(
    palace: JsonObject?,
    inKong: Boolean,
    isMaxing: Boolean,
    zhiXing: String,
    zhiMen: String
) {
    val D = rememberDesignScale()
    val jx = palace.getString("jiuxing")
    val bm = palace.getString("bamen")
    // The emptiness guard is needed because jx.contains("") is true for every string, so without
    // it every star would be highlighted when zhiban has no xing. The star is matched by
    // substring, while the gate below must be equal.
    val isZhiXing = zhiXing.isNotEmpty() && jx.contains(zhiXing)
    val isZhiMen = zhiMen.isNotEmpty() && bm == zhiMen
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = D.scalePx(10), vertical = D.scalePx(8)),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // 值符（空亡宫加 ○）
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The fixed 44-wide first column keeps the left labels aligned across all three rows,
            // so the stem text in rows two and three starts at the same x.
            Text(
                palace.getString("zhifu"),
                modifier = Modifier.width(D.scalePx(44)),
                color = QShen,
                fontSize = D.scaleSp(15),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily
            )
            if (inKong) Text("○", color = QInk2, fontSize = D.scaleSp(13), fontFamily = GxSansFamily)
        }
        // 八门（马星宫加 ◇）+ 天盘干
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(modifier = Modifier.width(D.scalePx(44)), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    bm,
                    color = if (isZhiMen) AppColors.Primary else QMen,
                    fontSize = D.scaleSp(15),
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSerifFamily
                )
                if (isMaxing) Text("◇", color = QInk2, fontSize = D.scaleSp(12), fontFamily = GxSansFamily)
            }
            Text(
                colorizeByWuxing(palace.getArray("tiangan").toStringList().joinToString("")),
                fontSize = D.scaleSp(15),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily
            )
        }
        // 九星 + 地盘干
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                jx,
                modifier = Modifier.width(D.scalePx(44)),
                color = if (isZhiXing) AppColors.Primary else QXing,
                fontSize = D.scaleSp(15),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily
            )
            Text(
                colorizeByWuxing(palace.getArray("digan").toStringList().joinToString("")),
                fontSize = D.scaleSp(15),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily
            )
        }
    }
}

/**
 * Fills the center cell with four single lines: star and gate from the zhiban object m with their
 * palace digits, the yinyang and ju from header, and displayName, which PanContent takes from
 * pan's shicheng_futou.
 */
@Composable
fun HeaderInfo(m: JsonObject?, header: JsonObject?, displayName: String) {
    val D = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = D.scalePx(8), vertical = D.scalePx(8)),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        InfoLine(D, "符：天" + m.getString("xing") + " " + palaceNumber(m.getString("xing_text")))
        InfoLine(D, "使：" + m.getString("men") + "门 " + palaceNumber(m.getString("men_text")))
        val yy = header.getString("yinyang")
        val cnNum = PaipanApi.CN_NUM
        val ju = header.getIntOrDefault("ju", 0)
        // The bounds check turns a ju outside CN_NUM's indices into empty text, so the line then
        // shows only yinyang followed by 局; a missing ju defaults to 0 and reads CN_NUM[0].
        val juText = if (ju >= 0 && ju < cnNum.size) cnNum[ju] else ""
        InfoLine(D, "时：$yy${juText}局")
        InfoLine(D, "旬首 $displayName")
    }
}

// 取末字在中文数字表中的序号，不大于 0 时为空
fun palaceNumber(text: String): String {
    // A last character found at index 4 returns "4"; a character not in the table gives -1, and
    // that case, like a match at index 0, returns an empty string.
    val index = PaipanApi.CN_NUM.indexOf(text.takeLast(1))
    return index.takeIf { it > 0 }?.toString() ?: ""
}

@Composable
fun InfoLine(D: DensityScale, text: String) {
    // maxLines = 1 keeps each line from wrapping, so four lines fit in the fixed-height center
    // cell.
    Text(text, color = QInk, fontSize = D.scaleSp(13), fontFamily = GxSerifFamily, maxLines = 1)
}

/**
 * Draws the chart header rows, then the palace grid, then the analysis dialog for the tapped
 * palace. The detail key is shared between the grid's click handlers and the dialog; null means no
 * dialog is open.
 */
@Composable
fun PanContent(data: JsonObject?) {
    val D = rememberDesignScale()
    val header = data.getObject("header")
    val pan = data.getObject("pan")
    val qimen = pan.getObject("qimen")
    val zhiban = pan.getObject("zhiban")
    val sizhu = header.getObject("sizhu")

    // 时空卦所落宫位
    val kongPalaces = header.getArray("shikong_gua").toStringList()
        .mapNotNull { PaipanApi.GUA_TO_KEY[it] }
        .toSet()
    // This is null when maxing has no entry in GUA_TO_KEY, and then no cell gets the ◇ marker.
    val maxingPalace = PaipanApi.GUA_TO_KEY[header.getString("maxing")]
    val zhiXing = zhiban.getString("xing")
    val zhiMen = zhiban.getString("men")
    // remember keeps the selected key across recompositions; every grid box, the center one
    // included, writes it on click.
    var detail by remember { mutableStateOf<String?>(null) }

    Column(modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(10))) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing or empty name falls back to 某人 in this header only; the text dialog prints
            // the raw name.
            val surname = header.getString("name").ifEmpty { "某人" }
            HeaderText(D, "$surname ${header.getObject("solar").getString("text")}", Modifier.weight(1f))
            // City is followed directly by the formatted longitude, so lng "116.4" appends
            // "116°24'".
            HeaderText(D, header.getString("city") + formatLongitude(header.getString("lng")), alignEnd = true)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HeaderText(D, header.getObject("lunar").getString("text"))
            val sizhuLine = listOf(
                sizhu.getString("year"),
                sizhu.getString("month"),
                sizhu.getString("day"),
                sizhu.getString("hour")
            ).joinToString(" ")
            Text(
                colorizeByWuxing(sizhuLine),
                modifier = Modifier.weight(1f).padding(start = D.scalePx(16)),
                fontSize = D.scaleSp(15),
                fontFamily = GxSansFamily,
                maxLines = 1
            )
            HeaderText(D, "[日:${header.getString("rikong")} 时:${header.getString("shikong")}]", alignEnd = true)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val jieqiLine = header.getObject("jieqi").getString("name") + header.getObject("jieqi").getString("text") + " " +
                    header.getObject("zhongqi").getString("name") + header.getObject("zhongqi").getString("text")
            HeaderText(D, jieqiLine, Modifier.weight(1f))
            HeaderText(D, header.getString("method_text"), alignEnd = true)
        }
        // The local-time row appears only when shicha equals exactly 1 and difangshi is non-empty;
        // a missing shicha defaults to 0 and hides it.
        if (header.getIntOrDefault("shicha", 0) == 1 && header.getString("difangshi").isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(2))) {
                Text(
                    "地方时+真太阳时:" + header.getString("difangshi"),
                    color = AppColors.TextSecondary,
                    fontSize = D.scaleSp(12),
                    fontFamily = GxSansFamily
                )
            }
        }
    }

    // 九宫网格
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = D.scalePx(10))
            .background(Color.White, RoundedCornerShape(D.scalePx(4)))
            .border(1.dp, QLine, RoundedCornerShape(D.scalePx(4)))
    ) {
        // Each LAYOUT row is a list of palace keys. A 1dp divider is drawn before every row but
        // the first and between columns, so the outer border alone frames the edges.
        PaipanApi.LAYOUT.forEachIndexed { rowIndex, r ->
            if (rowIndex > 0) {
                Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(QLine))
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                r.forEachIndexed { colIndex, key ->
                    if (colIndex > 0) {
                        // The vertical divider uses the same scaled 104 height as the cells so the
                        // lines meet the horizontal dividers.
                        Box(modifier = Modifier.width(1.dp).height(D.scalePx(104)).background(QLine))
                    }
                    val nodeO = qimen.getObject(key)
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(D.scalePx(104))
                            .clickable { detail = key }
                    ) {
                        // zhong5 shows HeaderInfo instead of a palace, but its box stays
                        // clickable, so tapping it opens the dialog for qimen's zhong5 object.
                        if (key == "zhong5") {
                            HeaderInfo(zhiban, header, pan.getString("shicheng_futou"))
                        } else {
                            PalaceCell(nodeO, kongPalaces.contains(key), key == maxingPalace, zhiXing, zhiMen)
                        }
                    }
                }
            }
        }
    }
    Spacer(modifier = Modifier.height(D.scalePx(18)))

    // 宫位断语
    val selected = detail
    // Copying detail into a local val lets the null check smart-cast, which a delegated var does
    // not allow.
    if (selected != null) {
        val g = qimen.getObject(selected)
        // parseFenxi returns an empty list when fenxi is absent, which leads to the 本宫无断语 text
        // below.
        val items = parseFenxi(g.getObject("fenxi"))
        AlertDialog(
            onDismissRequest = { detail = null },
            confirmButton = {
                TextButton(onClick = { detail = null }) {
                    Text("关闭")
                }
            },
            title = {
                Text(
                    g.getString("value") + "宫 断语",
                    color = QInk,
                    fontSize = D.scaleSp(17),
                    fontFamily = GxSansFamily
                )
            },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    if (items.isEmpty()) {
                        Text("本宫无断语", color = QInk2, fontSize = D.scaleSp(13), fontFamily = GxSansFamily)
                    }
                    items.forEach { (k, v) ->
                        Row(modifier = Modifier.padding(vertical = D.scalePx(3))) {
                            // Untitled pairs show only their content, and the weight lets it wrap
                            // within the remaining width.
                            if (k.isNotEmpty()) {
                                Text(
                                    "$k：",
                                    color = QInk,
                                    fontSize = D.scaleSp(13),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = GxSansFamily
                                )
                            }
                            Text(
                                v,
                                modifier = Modifier.weight(1f),
                                color = QInk2,
                                fontSize = D.scaleSp(13),
                                fontFamily = GxSansFamily
                            )
                        }
                    }
                }
            },
            containerColor = AppColors.Background
        )
    }
}

@Composable
fun HeaderText(D: DensityScale, text: String, modifier: Modifier = Modifier, alignEnd: Boolean = false) {
    Text(
        text,
        modifier = modifier,
        color = QInk,
        fontSize = D.scaleSp(15),
        fontFamily = GxSansFamily,
        textAlign = if (alignEnd) TextAlign.End else TextAlign.Start,
        maxLines = 1
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QimenClassicForm(nav: NavActions) {
    val D = rememberDesignScale()
    val context = LocalContext.current
    // Province, city (default 北京), shicha and qiju (default 0) are read from paipan_qimen. They
    // are written back only on submit, so edits that are never submitted are not saved.
    val prefs = remember { context.getSharedPreferences("paipan_qimen", Context.MODE_PRIVATE) }
    // now is captured once, so the default date and time stay fixed at first composition.
    val now = remember { Calendar.getInstance() }
    var name by remember { mutableStateOf("") }
    var birthYear by remember { mutableStateOf("") }
    var y by remember { mutableIntStateOf(now.get(Calendar.YEAR)) }
    var m by remember { mutableIntStateOf(now.get(Calendar.MONTH) + 1) }
    var d by remember { mutableIntStateOf(now.get(Calendar.DAY_OF_MONTH)) }
    var h by remember { mutableIntStateOf(now.get(Calendar.HOUR_OF_DAY)) }
    var min by remember { mutableIntStateOf(now.get(Calendar.MINUTE)) }
    var lunar by remember { mutableStateOf(false) }
    var leap by remember { mutableStateOf(false) }
    var prov by remember { mutableStateOf(prefs.getString("prov", "北京") ?: "北京") }
    var city by remember { mutableStateOf(prefs.getString("city", "北京") ?: "北京") }
    var shicha by remember { mutableIntStateOf(prefs.getInt("shicha", 0)) }
    var qiju by remember { mutableIntStateOf(prefs.getInt("qiju", 0)) }
    // picker holds the key of the open OptionPicker; "year", "month", "day", "hour", "minute" and
    // "shicha" are handled by name, and any other value is treated as qiju.
    var picker by remember { mutableStateOf<String?>(null) }
    var region by remember { mutableStateOf(false) }
    var showSettings by remember { mutableStateOf(false) }

    // Calendar months are 0-based, hence m - 1. clear() drops the time fields, and day 1 is valid
    // in every month, so the set never rolls into the next month and only year and month decide
    // the 公历 maxDay. Example: 2024 and 2 give 29, while 2023 and 2 give 28. In 农历 mode a month
    // has at most 30 days, so maxDay is 30.
    val cal = Calendar.getInstance()
    cal.clear()
    cal.set(y, m - 1, 1)
    val maxDay = if (lunar) 30 else cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    // 切换年月后日期不超过当月天数
    LaunchedEffect(maxDay) {
        // Runs on first composition and whenever maxDay changes. For example, day 31 in January
        // 2023 becomes 28 when the month is set to 2; switching to 农历 sets maxDay to 30, which
        // lowers only day 31.
        if (d > maxDay) d = maxDay
    }

    // Enabled only while settings are shown, so back closes settings first; otherwise it falls
    // through to the normal back handling.
    BackHandler(enabled = showSettings) { showSettings = false }

    if (showSettings) {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
            PaipanTopBar("奇门设置", onBack = { showSettings = false })
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = D.scalePx(10))) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("时差", optional = false)
                    // shicha is an index into PaipanApi.SHICHA, and the picker writes the chosen
                    // index back.
                    SelectBox(PaipanApi.SHICHA[shicha], Modifier.width(D.scalePx(200))) { picker = "shicha" }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("时家排盘", wide = true)
                    Box(
                        modifier = Modifier
                            .width(D.scalePx(112))
                            .background(Color.White, RoundedCornerShape(D.scalePx(4)))
                            .border(1.dp, QLine, RoundedCornerShape(D.scalePx(4)))
                            .padding(horizontal = D.scalePx(15), vertical = D.scalePx(12))
                    ) {
                        Text("转盘法", color = Color(0xFFC9BFB0), fontSize = D.scaleSp(15), fontFamily = GxSansFamily)
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("时家起局", wide = true)
                    SelectBox(PaipanApi.QIJU[qiju], Modifier.width(D.scalePx(112))) { picker = "qiju" }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("时家暗干", wide = true)
                    SelectBox("不用暗干", Modifier.width(D.scalePx(112))) {}
                }
            }
        }
    } else {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
            // The top bar's actions open the settings page in place or navigate to the cases list.
            PaipanTopBar(
                "奇门排盘",
                { nav.back() },
                listOf("设置" to { showSettings = true }, "卦例" to { nav.toQimenCases() }),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = D.scalePx(10))
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("姓名")
                    InputField(name, "请输入姓名", Modifier.weight(1f), false) { name = it }
                    FieldLabel("生年", optional = true)
                    InputField(birthYear, "请输入生年", Modifier.weight(1f), true) { birthYear = it }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(26)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("起局")
                    SelectBox("${y}年", Modifier.weight(1f)) { picker = "year" }
                    SelectBox("%02d月".format(m), Modifier.weight(1f)) { picker = "month" }
                    SelectBox("%02d日".format(d), Modifier.weight(1f)) { picker = "day" }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("时间", required = true)
                    SelectBox("%02d时".format(h), Modifier.weight(1f)) { picker = "hour" }
                    SelectBox("%02d分".format(min), Modifier.weight(1f)) { picker = "minute" }
                    Spacer(modifier = Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("历法")
                    RadioOption("公历", !lunar, Modifier.weight(1f)) { lunar = false }
                    RadioOption("农历", lunar, Modifier.weight(1f)) { lunar = true }
                    // Shown as checked only when both lunar and leap are true, and clicks are
                    // ignored in 公历 mode. leap keeps its last value when switching back to 公历 and
                    // is passed to the result unchanged.
                    CheckOption("农历闰月", lunar && leap, Modifier.weight(1.5f)) {
                        if (lunar) leap = !leap
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(20)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FieldLabel("时差")
                    // Both boxes open the same region sheet, which sets province and city
                    // together.
                    SelectBox(prov, Modifier.weight(1f)) { region = true }
                    SelectBox(city, Modifier.weight(1f)) { region = true }
                    Spacer(modifier = Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.height(D.scalePx(30)))
            }
            SubmitButton {
                // Settings are saved with an asynchronous apply before navigating; name, date,
                // calendar and region go only into the navigation call.
                prefs.edit()
                    .putString("prov", prov)
                    .putString("city", city)
                    .putInt("shicha", shicha)
                    .putInt("qiju", qiju)
                    .apply()
                nav.toQimenClassicResult(name, birthYear, lunar, leap, y, m, d, h, min, prov, city, shicha, qiju)
            }
        }
    }

    val key = picker
    if (key != null) {
        // Each branch yields (value, label) options plus the current value as a string. Every
        // value is a number or a list index, so the callback can use toInt; for example, minute 5
        // becomes ("5", "05分") and selects "5".
        val (options, selected) = when (key) {
            "minute" -> (0..59).map { it.toString() to "%02d分".format(it) } to min.toString()
            "shicha" -> PaipanApi.SHICHA.mapIndexed { i, s -> i.toString() to s } to shicha.toString()
            "day" -> (1..maxDay).map { it.toString() to "%02d日".format(it) } to d.toString()
            "hour" -> (0..23).map { it.toString() to "%02d时".format(it) } to h.toString()
            "year" -> (1900..2100).map { it.toString() to "${it}年" } to y.toString()
            "month" -> (1..12).map { it.toString() to "%02d月".format(it) } to m.toString()
            else -> PaipanApi.QIJU.mapIndexed { i, s -> i.toString() to s } to qiju.toString()
        }
        // Dismissing only clears picker; choosing writes the field named by key and then clears
        // picker.
        OptionPicker(options, selected, { picker = null }) { value ->
            when (key) {
                "year" -> y = value.toInt()
                "month" -> m = value.toInt()
                "day" -> d = value.toInt()
                "hour" -> h = value.toInt()
                "minute" -> min = value.toInt()
                "shicha" -> shicha = value.toInt()
                else -> qiju = value.toInt()
            }
            picker = null
        }
    }

    if (region) {
        ModalBottomSheet(
            onDismissRequest = { region = false },
            containerColor = AppColors.Background
        ) {
            // Choosing a region updates prov and city and closes the sheet, while cancelling
            // closes it with no change.
            BaziRegionSheetBody(prov, city, { p, c ->
                prov = p
                city = c
                region = false
            }, { region = false })
        }
    }
}

@Composable
fun QimenTextDialog(data: JsonObject?, onDismiss: () -> Unit) {
    val D = rememberDesignScale()
    val header = data.getObject("header")
    val qimen = data.getObject("pan").getObject("qimen")
    val zhiban = data.getObject("pan").getObject("zhiban")
    // Keyed on data, so the string is rebuilt only when a different data object arrives, not on
    // every recomposition.
    val text = remember(data) {
        val builder = StringBuilder()
        val sizhu = header.getObject("sizhu")
        builder.append(
            header.getString("name") + " " + header.getObject("solar").getString("text") + " " +
                    header.getObject("lunar").getString("text") + " " + header.getString("city") +
                    formatLongitude(header.getString("lng"))
        )
        builder.append('\n')
        val year = sizhu.getString("year")
        val month = sizhu.getString("month")
        val day = sizhu.getString("day")
        val hour = sizhu.getString("hour")
        val rikong = header.getString("rikong")
        val shikong = header.getString("shikong")
        val method = header.getString("method_text")
        val yinyang = header.getString("yinyang")
        val cnNum = PaipanApi.CN_NUM
        val ju = header.getIntOrDefault("ju", 0)
        val juText = if (ju >= 0 && ju < cnNum.size) cnNum[ju] else ""
        builder.append("$year $month $day $hour [日:$rikong 时:$shikong] $method $yinyang${juText}局")
        builder.append('\n')
        val xing = zhiban.getString("xing")
        val xingText = zhiban.getString("xing_text")
        val men = zhiban.getString("men")
        val menText = zhiban.getString("men_text")
        builder.append("值符:天$xing($xingText) 值使:${men}门($menText)")
        builder.append('\n')
        // flatten gives row-by-row order; a palace missing from qimen is skipped, and each one
        // present is preceded by a blank line.
        for (key in PaipanApi.LAYOUT.flatten()) {
            val palace = qimen.getObject(key) ?: continue
            builder.append('\n')
            val value = palace.getString("value")
            val zhifu = palace.getString("zhifu")
            val bamen = palace.getString("bamen")
            val jiuxing = palace.getString("jiuxing")
            val tiangan = palace.getArray("tiangan").toStringList().joinToString("")
            val digan = palace.getArray("digan").toStringList().joinToString("")
            builder.append("【$value】$zhifu $bamen $jiuxing 天盘$tiangan 地盘$digan")
            builder.append('\n')
            for ((k, v) in parseFenxi(palace.getObject("fenxi"))) {
                // Untitled pairs print only their content; titled ones use a full-width colon, the
                // same as the grid dialog.
                builder.append(if (k.isEmpty()) v else "$k：$v")
                builder.append('\n')
            }
        }
        builder.toString()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("关闭")
            }
        },
        title = {
            Text("排盘文本", color = QInk, fontSize = D.scaleSp(17), fontFamily = GxSansFamily)
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(text, color = QInk2, fontSize = D.scaleSp(12.5f), fontFamily = GxSansFamily)
            }
        },
        containerColor = AppColors.Background
    )
}

// 经度转为 度°分' 形式
fun formatLongitude(lng: String): String {
    // Text that does not parse as a number gives an empty string, so the caller shows only the
    // city.
    val value = lng.toDoubleOrNull() ?: return ""
    val degrees = value.toInt()
    // Minutes are truncated, not rounded: "116.4" gives 116 degrees and 24 minutes, which is
    // formatted as "116°24'"; "%02d" pads single digits, so 5 shows as "05".
    val minutes = ((value - degrees) * 60).toInt()
    return degrees.toString() + "°" + String.format("%02d", minutes) + "'"
}

/**
 * Collects analysis lines from up to 13 known keys in the fixed order below, so the output order
 * follows this list, not the JSON order.
 */
fun parseFenxi(fenxi: JsonObject?): List<Pair<String, String>> {
    if (fenxi == null) return emptyList()
    val keys = listOf(
        "mengongkeying", "shigankeying", "bamenkeying", "mengankeying",
        "jiuxingkeying", "sanqidaogong", "jiudun", "sanzha", "wujia", "sanqirumu", "bamenwangxiang",
        "jiuxingwangxiang", "shierchangsheng"
    )
    val list = ArrayList<Pair<String, String>>()
    for (key in keys) {
        // Keys absent from fenxi are skipped.
        val element = fenxi.get(key) ?: continue
        if (element is JsonArray) {
            appendFenxiLines(list, element)
            continue
        }
        // For an object, only its direct array values are read; nested objects and other value
        // types are ignored.
        if (element is JsonObject) {
            for (entry in element.entrySet()) {
                val value = entry.value
                if (value is JsonArray) {
                    appendFenxiLines(list, value)
                }
            }
        }
    }
    return list
}

// 按全角冒号拆成 标题/内容，无标题时标题为空
fun appendFenxiLines(list: ArrayList<Pair<String, String>>, array: JsonArray) {
    for (element in array) {
        val line = element.toStringValue().trim()
        // Blank lines and lines starting with either a full-width or an ASCII colon are dropped.
        if (line.isEmpty() || line.startsWith("：") || line.startsWith(":")) continue
        val sep = line.indexOf('：')
        // The line is split only when the first full-width colon is neither the first nor the last
        // character. "AB：CD" becomes ("AB", "CD"), while "AB：" and lines with no full-width colon
        // keep the whole line with an empty title; an ASCII colon never splits.
        val pair = if (1 <= sep && sep < line.length - 1) {
            Pair(line.substring(0, sep), line.substring(sep + 1))
        } else {
            Pair("", line)
        }
        list.add(pair)
    }
}
