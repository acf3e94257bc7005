/*
 * Collects the input for a divination chart and hands it to the result screen. PaipanContent sends
 * six schools to their own forms. Every other school gets a generic form that keeps each field as
 * a string in one observable map, keeps the two times in Calendar states, and keeps the toggled
 * moving lines in a separate index map. The shared row widgets read a value and report edits
 * through callbacks that write back into that map, which triggers recomposition. Two bottom sheets
 * edit fields out of line. Pressing the action button saves the birthplace to preferences, then
 * passes a copy of the map, both times, the moving lines and the archive target to
 * nav.openPaipanResult.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.DatePickerDialog
import android.app.TimePickerDialog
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// ---- 常量 ----

/** 二十四山 */
internal val SHAN24 = listOf(
    "壬", "子", "癸", "丑", "艮", "寅", "甲", "卯", "乙", "辰", "巽", "巳",
    "丙", "午", "丁", "未", "坤", "申", "庚", "酉", "辛", "戌", "乾", "亥",
)

/** 十二地支 */
private val DIZHI12 = listOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")

/** 八卦（先天序） */
private val BAGUA8 = listOf("乾", "兑", "离", "震", "巽", "坎", "艮", "坤")

/** 紫微盘式 */
internal val ZIWEI_PAN = listOf("先天", "流年", "流月", "流日")

// ---- 工具函数 ----

/**
 * 依次弹出 DatePickerDialog 和 TimePickerDialog，选完后回调新的 Calendar
 */
fun showDatePicker(context: Context, calendar: Calendar, onDateSelected: (Calendar) -> Unit) {
    // Opens the date dialog first and opens the time dialog only from its callback. Cancelling
    // either dialog leaves the caller's Calendar untouched and never invokes onDateSelected. The
    // dialogs start from the given calendar's fields, and the time dialog uses 24-hour mode.
    DatePickerDialog(
        context,
        { _, year, month, day ->
            val picked = calendar.clone() as Calendar
            // Works on a clone so the calendar held in the caller's state is not mutated.
            // DatePickerDialog reports a zero-based month, which is the same convention
            // Calendar.set uses, so no offset is needed. Seconds and milliseconds carry over from
            // the original calendar.
            picked.set(year, month, day)
            TimePickerDialog(
                context,
                { _, hour, minute ->
                    picked.set(Calendar.HOUR_OF_DAY, hour)
                    picked.set(Calendar.MINUTE, minute)
                    // Passes a new Calendar instance. Callers assign it to a MutableState, and the
                    // changed reference is what triggers recomposition of the displayed time.
                    onDateSelected(picked)
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true,
            ).show()
        },
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
    ).show()
}

// ---- 获取表单字段值的辅助函数 ----

/** 从表单字典中取字段值，不存在则为空字符串 */
fun getFieldOrEmpty(state: SnapshotStateMap<String, String>, key: String): String = state[key] ?: ""

// ---- 排盘表单 ----

/**
 * 根据流派路由到对应的排盘页面；其余情况显示通用起课表单
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun PaipanContent(tool: DivinationSchool, nav: NavActions) {
    // The early returns make each listed school render only its dedicated form. MEIHUA reuses the
    // LIUYAO form with its school passed in. None of the state below is created for these schools.
    if (tool == DivinationSchool.LIUYAO) {
        LiuyaoClassicForm(nav)
        return
    }
    if (tool == DivinationSchool.MEIHUA) {
        LiuyaoClassicForm(nav, DivinationSchool.MEIHUA)
        return
    }
    if (tool == DivinationSchool.JINKOU) {
        JinkouClassicForm(nav)
        return
    }
    if (tool == DivinationSchool.XUANKONG) {
        XuankongClassicForm(nav)
        return
    }
    if (tool == DivinationSchool.ZIWEI) {
        ZiweiClassicForm(nav)
        return
    }
    if (tool == DivinationSchool.QIMEN) {
        QimenClassicForm(nav)
        return
    }
    // Generic form path. Everything it remembers lives only as long as this composable stays in
    // the composition.
    val dims = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Preferences are kept in a separate file per school, named "paipan_" plus the key. Only
    // "prov" and "city" are read from it here.
    val prefs = remember { context.getSharedPreferences("paipan_" + tool.key, Context.MODE_PRIVATE) }
    // Every field is a string, including numeric choices, so option keys are compared as text. The
    // year defaults are read once, on first composition. liu_month adds 1 to Calendar.MONTH so
    // that, for example, month index 0 becomes "1", which matches the keys "1".."12" offered
    // later. prov and city start from the saved preferences and fall back to 四川 and 成都.
    val f = remember {
        mutableStateMapOf(
            "event" to "",
            "name" to "",
            "sex" to "1",
            "birth_year" to "",
            "difen" to "6",
            "gui_mode" to "0",
            "qi_style" to "0",
            "zhong_shen" to "0",
            "number" to "",
            "num_dong" to "",
            "gua_up" to "1",
            "gua_down" to "1",
            "date_gua_sel" to "0",
            "gua_add" to "0",
            "yao0" to "1",
            "yao1" to "1",
            "yao2" to "1",
            "yao3" to "1",
            "yao4" to "1",
            "yao5" to "1",
            "jian_year" to Calendar.getInstance().get(Calendar.YEAR).toString(),
            "zuo_shan" to "1",
            "ztd_deg" to "0",
            "ztd_min" to "0",
            "gua_bie" to "0",
            "men" to "13",
            "pan_shi" to "0",
            "liu_year" to Calendar.getInstance().get(Calendar.YEAR).toString(),
            "liu_month" to (Calendar.getInstance().get(Calendar.MONTH) + 1).toString(),
            "zty" to "1",
            "show_rishi" to "0",
            "prov" to (prefs.getString("prov", "四川") ?: "四川"),
            "city" to (prefs.getString("city", "成都") ?: "成都"),
        )
    }
    // Holds the moving lines toggled in 选卦 mode. Index 0 is 初爻 and index 5 is 上爻. A missing key
    // counts as not moving.
    val dongYao = remember { mutableStateMapOf<Int, Boolean>() }
    // The main time shown as 占时 or 出生. For ZIWEI it starts at a fixed birth date and time; every
    // other school starts at the current moment.
    val time = remember {
        mutableStateOf(
            if (tool == DivinationSchool.ZIWEI) {
                Calendar.getInstance().apply { set(1990, 0, 1, 8, 0) }
            } else {
                Calendar.getInstance()
            }
        )
    }
    // The second time, used for 起卦时 and 流盘时. It is always sent with the result, even when no
    // visible row edits it.
    val liuTime = remember { mutableStateOf(Calendar.getInstance()) }
    // 正在用二十四山选择器编辑的字段
    var pickerField by remember { mutableStateOf<String?>(null) }
    // These flags and ids only decide what appears on screen. The ids are sent along with
    // archiveOn whether or not archiving is switched on.
    var showRegionSheet by remember { mutableStateOf(false) }
    var archiveOn by remember { mutableStateOf(false) }
    // Group id 0 means 未分组.
    val saveGroupId = remember { mutableIntStateOf(0) }
    val groups = remember { mutableStateOf<List<DlrRecordGroup>>(emptyList()) }
    // Read once when the screen enters composition. It decides whether the archive target is a
    // project in the tree or a flat group.
    val lpOn = remember { LpArchivePrefs.isEnabled(context) }
    // Starts as an empty tree and is filled by loadSaveTargets the first time the archive switch
    // is turned on.
    val lpTree = remember { mutableStateOf(ProjectTree(null)) }
    val saveProjectId = remember { mutableIntStateOf(0) }
    var showProjectPicker by remember { mutableStateOf(false) }
    // Formats every time row as year-month-day hour:minute with a 24-hour clock.
    val format: DateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }

    // The outer column holds a fixed header and a body that fills the remaining height.
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        Column(Modifier.fillMaxWidth().background(AppColors.Background).statusBarsPadding()) {
            Row(
                Modifier.height(dims.scalePx(52)).padding(horizontal = dims.scalePx(18)),
                horizontalArrangement = Arrangement.spacedBy(dims.scalePx(12)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.size(dims.scalePx(22)).clickable { nav.back() },
                    tint = AppColors.Ink,
                )
                Text(
                    tool.title,
                    color = AppColors.Ink,
                    fontSize = dims.scaleSp(17),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
                // The weighted spacer takes up the free width, pushing the records button to the
                // right edge.
                Spacer(Modifier.weight(1f))
                HeaderButton("记录") { nav.openRecords() }
            }
            // One-pixel divider under the header.
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF0E9DC)))
        }
        // weight(1f) limits the body to the space left below the header, so only the body scrolls.
        // widthIn plus centering caps the form at 560dp on wide screens. Padding comes after
        // verticalScroll, so it scrolls together with the content.
        Column(
            Modifier
                .weight(1f)
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dims.scalePx(18))
        ) {
            // The event field appears only for JINKOU and LIUYAO, each with its own example hint.
            if (tool == DivinationSchool.JINKOU || tool == DivinationSchool.LIUYAO) {
                InputRow(
                    "占事",
                    getFieldOrEmpty(f, "event"),
                    if (tool == DivinationSchool.JINKOU) "如:合作项目今年能否落地" else "如:此次面试能否录用",
                ) { f["event"] = it }
            }
            // The same name key is labelled 宅名 for XUANKONG and 姓名 for everything else.
            InputRow(
                if (tool == DivinationSchool.XUANKONG) "宅名" else "姓名",
                getFieldOrEmpty(f, "name"),
                "可不填",
            ) { f["name"] = it }
            SelectRow("性别", listOf("1" to "男", "0" to "女"), getFieldOrEmpty(f, "sex")) { f["sex"] = it }
            if (tool == DivinationSchool.JINKOU || tool == DivinationSchool.LIUYAO) {
                InputRow("生年", getFieldOrEmpty(f, "birth_year"), "年命,如 1985", true) { f["birth_year"] = it }
            }
            // Fields specific to each school. QIMEN and MEIHUA add nothing beyond the common rows.
            when (tool) {
                DivinationSchool.QIMEN, DivinationSchool.MEIHUA -> {}
                DivinationSchool.JINKOU -> {
                    SettingRow("占时", format.format(time.value.time), "›") {
                        showDatePicker(context, time.value) { time.value = it }
                    }
                    // Keys are the 1-based positions in DIZHI12. The default "6" therefore selects
                    // 巳.
                    CompactSelectRow(
                        "地分",
                        DIZHI12.mapIndexed { index, name -> (index + 1).toString() to name },
                        getFieldOrEmpty(f, "difen"),
                    ) { f["difen"] = it }
                    SelectRow(
                        "贵人",
                        listOf("0" to "按时辰", "1" to "昼贵", "2" to "夜贵"),
                        getFieldOrEmpty(f, "gui_mode"),
                    ) { f["gui_mode"] = it }
                }
                DivinationSchool.LIUYAO -> {
                    // Keys are not in display order: 选卦 is "2" but appears after "4". The keys are
                    // what get stored and sent, so they must not be renumbered.
                    SelectRow(
                        "方式",
                        listOf(
                            "0" to "自动摇卦",
                            "1" to "手动摇卦",
                            "3" to "报数",
                            "4" to "时间",
                            "2" to "选卦",
                            "5" to "手工指定",
                        ),
                        getFieldOrEmpty(f, "qi_style"),
                    ) { f["qi_style"] = it }
                    // Extra inputs depend on qi_style. Values typed under one mode stay in the map
                    // after switching, and the whole map is submitted.
                    when (getFieldOrEmpty(f, "qi_style")) {
                        "1", "5" -> {
                            // Both modes store the same keys "1".."4"; only the labels differ.
                            val yaoOptions = if (getFieldOrEmpty(f, "qi_style") == "1") {
                                listOf("1" to "一背", "2" to "二背", "3" to "三背○", "4" to "三面×")
                            } else {
                                listOf("1" to "少阳", "2" to "少阴", "3" to "老阳○", "4" to "老阴×")
                            }
                            // Rows are listed from the top line down, so yao0 is 上爻 and yao5 is
                            // 初爻. This is the reverse of the dongYao indices, where 0 is 初爻.
                            listOf("上爻", "五爻", "四爻", "三爻", "二爻", "初爻").forEachIndexed { index, name ->
                                SelectRow(name, yaoOptions, getFieldOrEmpty(f, "yao$index")) { f["yao$index"] = it }
                            }
                            if (getFieldOrEmpty(f, "qi_style") == "5") {
                                SelectRow(
                                    "加数",
                                    listOf("0" to "不加数", "1" to "加数"),
                                    getFieldOrEmpty(f, "gua_add"),
                                ) { f["gua_add"] = it }
                            }
                        }
                        "2" -> {
                            CompactSelectRow(
                                "上卦",
                                BAGUA8.mapIndexed { index, name -> (index + 1).toString() to name },
                                getFieldOrEmpty(f, "gua_up"),
                            ) { f["gua_up"] = it }
                            CompactSelectRow(
                                "下卦",
                                BAGUA8.mapIndexed { index, name -> (index + 1).toString() to name },
                                getFieldOrEmpty(f, "gua_down"),
                            ) { f["gua_down"] = it }
                            Row(
                                Modifier.fillMaxWidth().padding(vertical = dims.scalePx(12)),
                                horizontalArrangement = Arrangement.spacedBy(dims.scalePx(10)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                SectionLabel("动爻")
                                FlowRow(
                                    horizontalArrangement = Arrangement.spacedBy(dims.scalePx(6)),
                                    verticalArrangement = Arrangement.spacedBy(dims.scalePx(6)),
                                ) {
                                    // Chips run from the bottom line up, so the index stored in
                                    // dongYao is 0 for 初爻 through 5 for 上爻.
                                    listOf("初爻", "二爻", "三爻", "四爻", "五爻", "上爻").forEachIndexed { index, name ->
                                        OptionChip(name, dongYao[index] == true) {
                                            // Toggles the line. A missing entry reads as false, so
                                            // the first tap sets it to true.
                                            dongYao[index] = dongYao[index] != true
                                        }
                                    }
                                }
                            }
                        }
                        "3" -> {
                            // Only the keyboard type is numeric. The text is stored exactly as
                            // typed, with no parsing or validation here.
                            InputRow("数字", getFieldOrEmpty(f, "number"), "任意数字,如 20899", true) {
                                f["number"] = it
                            }
                            InputRow("动爻数", getFieldOrEmpty(f, "num_dong"), "可空,另报一数定动爻", true) {
                                f["num_dong"] = it
                            }
                        }
                        "4" -> {
                            SettingRow("起卦时", format.format(liuTime.value.time), "›") {
                                showDatePicker(context, liuTime.value) { liuTime.value = it }
                            }
                            SelectRow(
                                "取法",
                                listOf("0" to "时间起卦", "1" to "终身卦"),
                                getFieldOrEmpty(f, "date_gua_sel"),
                            ) { f["date_gua_sel"] = it }
                        }
                        else -> {}
                    }
                    SettingRow("占时", format.format(time.value.time), "›") {
                        showDatePicker(context, time.value) { time.value = it }
                    }
                    SelectRow(
                        "用神",
                        listOf("0" to "以年干起", "1" to "以年支起"),
                        getFieldOrEmpty(f, "zhong_shen"),
                    ) { f["zhong_shen"] = it }
                }
                DivinationSchool.XUANKONG -> {
                    InputRow("建造年", getFieldOrEmpty(f, "jian_year"), "公历年份,定元运", true) {
                        f["jian_year"] = it
                    }
                    // A stored value that is not a number falls back to 1. The facing mountain is
                    // the entry 12 places further on, wrapping around with modulo 24. For the
                    // default 1 this shows SHAN24[1] and SHAN24[13], giving 子山午向.
                    val zuoShan = getFieldOrEmpty(f, "zuo_shan").toIntOrNull() ?: 1
                    SettingRow("坐山", SHAN24[zuoShan] + "山" + SHAN24[(zuoShan + 12) % 24] + "向", "›") {
                        // Opens the 二十四山 sheet, which writes the picked index into this key.
                        pickerField = "zuo_shan"
                    }
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = dims.scalePx(12)),
                        horizontalArrangement = Arrangement.spacedBy(dims.scalePx(10)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SectionLabel("周天度")
                        // Degree and minute are stored as raw text. Each input takes half of the
                        // remaining width.
                        UnitInput(getFieldOrEmpty(f, "ztd_deg"), "度", Modifier.weight(1f)) { f["ztd_deg"] = it }
                        UnitInput(getFieldOrEmpty(f, "ztd_min"), "分", Modifier.weight(1f)) { f["ztd_min"] = it }
                        Text(
                            "须在坐山内",
                            color = Color(0xFFA89E8C),
                            fontSize = dims.scaleSp(11),
                            fontFamily = GxSansFamily,
                        )
                    }
                    SelectRow("卦别", listOf("0" to "下卦", "1" to "替卦"), getFieldOrEmpty(f, "gua_bie")) {
                        f["gua_bie"] = it
                    }
                    // A non-numeric value falls back to 13, which displays 午门.
                    SettingRow("开门", SHAN24[getFieldOrEmpty(f, "men").toIntOrNull() ?: 13] + "门", "›") {
                        pickerField = "men"
                    }
                    SelectRow("盘式", listOf("0" to "基本盘", "1" to "流年盘"), getFieldOrEmpty(f, "pan_shi")) {
                        f["pan_shi"] = it
                    }
                    // The 流年 and 流月 inputs appear only for 流年盘. Their defaults still travel in the
                    // map when they are hidden.
                    if (getFieldOrEmpty(f, "pan_shi") == "1") {
                        InputRow("流年", getFieldOrEmpty(f, "liu_year"), "公历年", true) { f["liu_year"] = it }
                        CompactSelectRow(
                            "流月",
                            (1..12).map { it.toString() to it.toString() },
                            getFieldOrEmpty(f, "liu_month"),
                        ) { f["liu_month"] = it }
                    }
                    SettingRow("占时", format.format(time.value.time), "›") {
                        showDatePicker(context, time.value) { time.value = it }
                    }
                }
                // pan_shi is the same key XUANKONG uses, but here its keys "0".."3" are the
                // indices into ZIWEI_PAN.
                DivinationSchool.ZIWEI -> {
                    SettingRow("出生", format.format(time.value.time), "›") {
                        showDatePicker(context, time.value) { time.value = it }
                    }
                    SelectRow(
                        "真太阳时",
                        listOf("1" to "按出生地换算", "0" to "北京时间"),
                        getFieldOrEmpty(f, "zty"),
                    ) { f["zty"] = it }
                    // The birthplace row appears only when the time is converted to true solar
                    // time. prov and city are sent either way.
                    if (getFieldOrEmpty(f, "zty") == "1") {
                        SettingRow("出生地", getFieldOrEmpty(f, "prov") + " · " + getFieldOrEmpty(f, "city"), "›") {
                            showRegionSheet = true
                        }
                    }
                    SelectRow(
                        "盘式",
                        ZIWEI_PAN.mapIndexed { index, name -> index.toString() to name },
                        getFieldOrEmpty(f, "pan_shi"),
                    ) { f["pan_shi"] = it }
                    // Any chart other than 先天 needs the second time, so its row appears here.
                    if (getFieldOrEmpty(f, "pan_shi") != "0") {
                        SettingRow("流盘时", format.format(liuTime.value.time), "›") {
                            showDatePicker(context, liuTime.value) { liuTime.value = it }
                        }
                    }
                    if (getFieldOrEmpty(f, "pan_shi") == "1") {
                        SelectRow(
                            "流年盘",
                            listOf("0" to "四化标记", "1" to "显示流日流时"),
                            getFieldOrEmpty(f, "show_rishi"),
                        ) { f["show_rishi"] = it }
                    }
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(top = dims.scalePx(14)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Removes spaces from the action label before adding the archive hint.
                Text(
                    tool.action.replace(" ", "") + "后自动存入档案",
                    Modifier.weight(1f),
                    color = Color(0xFF6C6455),
                    fontSize = dims.scaleSp(13),
                    fontFamily = GxSansFamily,
                )
                // Each switch to on starts a new load of the project tree or the groups. Switching
                // off clears nothing; it only sets archiveOn to false for the result.
                Switch(
                    checked = archiveOn,
                    onCheckedChange = { checked ->
                        archiveOn = checked
                        if (checked) {
                            // Runs in the composition's scope, so the load is cancelled if the
                            // screen leaves the composition.
                            scope.launch { loadSaveTargets(lpOn, lpTree, saveProjectId, groups, saveGroupId) }
                        }
                    },
                    colors = SwitchDefaults.colors(checkedTrackColor = AppColors.Primary),
                )
            }
            if (archiveOn) {
                FlowRow(
                    Modifier.fillMaxWidth().padding(top = dims.scalePx(6)),
                    horizontalArrangement = Arrangement.spacedBy(dims.scalePx(8)),
                    verticalArrangement = Arrangement.spacedBy(dims.scalePx(8)),
                ) {
                    if (lpOn) {
                        // Looks up the chosen project's name in the loaded tree. An empty result
                        // is shown as 默认.
                        val projectName = ProjectTreeHelper.getProjectName(lpTree.value, saveProjectId.intValue)
                            .ifEmpty { "默认" }
                        GroupChip(projectName, true) { showProjectPicker = true }
                        if (showProjectPicker) {
                            // onTreeChanged keeps edits made inside the dialog in lpTree, so
                            // reopening the dialog shows them. Picking a project stores its id and
                            // closes the dialog.
                            ArchivePickerDialog(
                                lpTree.value,
                                false,
                                saveProjectId.intValue,
                                onTreeChanged = { lpTree.value = it },
                                onPick = { id, _ ->
                                    saveProjectId.intValue = id
                                    showProjectPicker = false
                                },
                                onDismiss = { showProjectPicker = false },
                            )
                        }
                    } else {
                        // Exactly one group chip is highlighted, matched by saveGroupId. A group
                        // with a null id selects 0, the same id as 未分组.
                        GroupChip("未分组", saveGroupId.intValue == 0) { saveGroupId.intValue = 0 }
                        groups.value.forEach { group ->
                            GroupChip(group.name ?: "", saveGroupId.intValue == group.id) {
                                saveGroupId.intValue = group.id ?: 0
                            }
                        }
                    }
                }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = dims.scalePx(22), bottom = dims.scalePx(30))
                    .height(dims.scalePx(46))
                    .background(AppColors.Primary, RoundedCornerShape(dims.scalePx(23)))
                    .clickable {
                        // Saves the birthplace before navigating, so this school's form starts
                        // with the same province and city next time. apply writes asynchronously
                        // and does not block the click.
                        prefs.edit()
                            .putString("prov", getFieldOrEmpty(f, "prov"))
                            .putString("city", getFieldOrEmpty(f, "city"))
                            .apply()
                        // f.toMap() copies the entries into a new map, so later edits on this
                        // screen do not reach the submitted values. The moving lines become the
                        // sorted list of toggled indices; for example, turning on 四爻 and then 初爻
                        // sends [0, 3].
                        nav.openPaipanResult(
                            tool,
                            f.toMap(),
                            time.value,
                            liuTime.value,
                            dongYao.filterValues { it }.keys.sorted(),
                            archiveOn,
                            saveProjectId.intValue,
                            saveGroupId.intValue,
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    tool.action,
                    color = Color.White,
                    fontSize = dims.scaleSp(17),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
            }
        }
    }

    // Copies the delegated property into a local val so that the null check smart-casts it for the
    // lambdas inside the sheet.
    val field = pickerField
    if (field != null) {
        ModalBottomSheet(
            onDismissRequest = { pickerField = null },
            containerColor = AppColors.Background,
        ) {
            // 二十四山选择
            FlowRow(
                Modifier.padding(horizontal = dims.scalePx(18)).padding(bottom = dims.scalePx(24)),
                horizontalArrangement = Arrangement.spacedBy(dims.scalePx(6)),
                verticalArrangement = Arrangement.spacedBy(dims.scalePx(6)),
            ) {
                // A chip counts as selected when the stored text equals its index. Tapping one
                // writes the index into whichever field opened the sheet and then closes the
                // sheet.
                SHAN24.forEachIndexed { index, shan ->
                    OptionChip(shan, getFieldOrEmpty(f, field) == index.toString()) {
                        f[field] = index.toString()
                        pickerField = null
                    }
                }
            }
        }
    }
    if (showRegionSheet) {
        ModalBottomSheet(
            onDismissRequest = { showRegionSheet = false },
            containerColor = AppColors.Background,
        ) {
            // The first callback stores the chosen province and city and closes the sheet. The
            // second callback only closes it.
            BaziRegionSheetBody(
                getFieldOrEmpty(f, "prov"),
                getFieldOrEmpty(f, "city"),
                { prov, city ->
                    f["prov"] = prov
                    f["city"] = city
                    showRegionSheet = false
                },
                { showRegionSheet = false },
            )
        }
    }
}

// ---- 表单控件 ----

@Composable
fun OptionChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Selected chips are filled with the primary color and show white text. Unselected chips are
    // white with a light border. The whole chip is the click target.
    val dims = rememberDesignScale()
    Text(
        text,
        Modifier
            .background(if (selected) AppColors.Primary else Color.White, RoundedCornerShape(dims.scalePx(13)))
            .border(1.dp, if (selected) AppColors.Primary else Color(0xFFE2D6C4), RoundedCornerShape(dims.scalePx(13)))
            .clickable(onClick = onClick)
            .padding(horizontal = dims.scalePx(10), vertical = dims.scalePx(4)),
        color = if (selected) Color.White else Color(0xFF5A5147),
        fontSize = dims.scaleSp(12.5f),
        fontFamily = GxSansFamily,
    )
}

/** 选项较多时使用的紧凑选择行 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CompactSelectRow(label: String, options: List<Pair<String, String>>, value: String, onSelect: (String) -> Unit) {
    // Same layout as SelectRow but with 5dp gaps instead of 6, so long option lists such as the
    // twelve branches or eight trigrams wrap less.
    val dims = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().padding(vertical = dims.scalePx(12)),
        horizontalArrangement = Arrangement.spacedBy(dims.scalePx(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionLabel(label)
        FlowRow(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dims.scalePx(5)),
            verticalArrangement = Arrangement.spacedBy(dims.scalePx(5)),
        ) {
            options.forEach { (key, text) ->
                OptionChip(text, value == key) { onSelect(key) }
            }
        }
    }
}

/** 带单位的数字输入框 */
@Composable
fun UnitInput(value: String, unit: String, modifier: Modifier, onChange: (String) -> Unit) {
    // The caller's modifier is applied first, so a weight passed in controls the box's width. The
    // text is right-aligned against the unit label.
    val dims = rememberDesignScale()
    Row(
        modifier
            .border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(dims.scalePx(6)))
            .padding(horizontal = dims.scalePx(10), vertical = dims.scalePx(6)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(
                color = AppColors.Ink,
                fontSize = dims.scaleSp(15),
                fontFamily = GxSerifFamily,
                textAlign = TextAlign.End,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        Text(
            unit,
            Modifier.padding(start = dims.scalePx(4)),
            color = Color(0xFF8A8172),
            fontSize = dims.scaleSp(12),
            fontFamily = GxSansFamily,
        )
    }
}

/**
 * A chip is highlighted only when its key equals value exactly. A value that matches no key leaves
 * every chip unselected. Chips wrap onto new lines when the row is too narrow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectRow(label: String, options: List<Pair<String, String>>, value: String, onSelect: (String) -> Unit) {
    val dims = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().padding(vertical = dims.scalePx(12)),
        horizontalArrangement = Arrangement.spacedBy(dims.scalePx(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionLabel(label)
        FlowRow(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dims.scalePx(6)),
            verticalArrangement = Arrangement.spacedBy(dims.scalePx(6)),
        ) {
            options.forEach { (key, text) ->
                OptionChip(text, value == key) { onSelect(key) }
            }
        }
    }
}

/**
 * Fully controlled: the field shows value and reports each edit through onChange, and the caller
 * must store the edit for it to appear. numeric only switches the keyboard type.
 */
@Composable
fun InputRow(
    label: String,
    value: String,
    placeholder: String,
    numeric: Boolean = false,
    onChange: (String) -> Unit,
) {
    val dims = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().padding(vertical = dims.scalePx(15)),
        horizontalArrangement = Arrangement.spacedBy(dims.scalePx(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionLabel(label)
        BasicTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(
                color = AppColors.Ink,
                fontSize = dims.scaleSp(16.5f),
                fontFamily = GxSerifFamily,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = if (numeric) KeyboardType.Number else KeyboardType.Text),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box {
                    // 空值时显示提示文字
                    if (value.isEmpty()) {
                        Text(
                            placeholder,
                            color = Color(0xFFA89E8C),
                            fontSize = dims.scaleSp(16.5f),
                            fontFamily = GxSansFamily,
                        )
                    }
                    // The inner text field is drawn after the placeholder in the same Box, so the
                    // two overlap. The placeholder is rendered only while value is empty.
                    innerTextField()
                }
            },
        )
    }
}

// ---- 存档目标加载 ----

/**
 * 开启存档后加载可选的项目树或分组，并校正已选中的项目 / 分组（同 [loadPickerData]）
 */
suspend fun loadSaveTargets(
    lpOn: Boolean,
    lpTree: MutableState<ProjectTree>,
    saveProjectId: MutableIntState,
    groups: MutableState<List<DlrRecordGroup>>,
    saveGroupId: MutableIntState,
) = loadPickerData(lpOn, lpTree, saveProjectId, groups, saveGroupId)
