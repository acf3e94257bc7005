/*
 * Builds the 八字排盘 entry screen as one composable whose local state holds the birth form, the sheet
 * flags and the loaded data. One effect, keyed on the birth time, region and 真太阳时 switch, waits
 * 500 ms and requests a preview chart only to read its 真太阳时 text. A second effect runs once and in
 * order charts the current moment, loads three recent records and the group list, and, when lpOn
 * is set, the project tree. The preview and the start button both build their request through
 * buildBirthParams. Sheets drawn after the main column write their choices back into the form
 * state.
 */
package com.gartevio.guoxue.ui.paipan

import android.widget.Toast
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.gartevio.guoxue.data.CompareSlot
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.data.LunarText
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.data.birthString
import com.gartevio.guoxue.data.hourMinuteText
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 八字排盘入口：出生信息表单、当前时刻命盘、最近 3 条排盘记录。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaziQipanScreen(nav: NavActions) {
    val D = rememberDesignScale()
    val context = LocalContext.current
    // Each form field is remembered state, so a sheet or switch that writes one of these
    // recomposes the whole screen and, for the keyed fields, restarts the preview effect.
    var name by remember { mutableStateOf("") }
    var sex by remember { mutableIntStateOf(0) }
    var birth by remember { mutableStateOf(BaziBirthValue()) }
    // Province and city start from saved preferences; the region sheet and the birth sheet's
    // picked record can overwrite them for this screen only.
    var province by remember { mutableStateOf(BaziPrefs.getProvince()) }
    var city by remember { mutableStateOf(BaziPrefs.getCity()) }
    // A null groupId means the "不分组" choice and is sent as category 0 by buildBirthParams.
    var groupId by remember { mutableStateOf<Int?>(null) }
    var groupName by remember { mutableStateOf("不分组") }
    // Read once when the screen enters composition, so a change to this setting elsewhere shows
    // only after the screen is recreated; it chooses between the project picker and the group
    // picker.
    val lpOn = remember { LpArchivePrefs.isEnabled(context) }
    // 0 means no project chosen yet, which is the condition for applying the default project after
    // the tree loads.
    var projectId by remember { mutableIntStateOf(0) }
    var projectName by remember { mutableStateOf("默认") }
    // Starts as an empty ProjectTree(null) so the picker has a tree to draw before loading
    // finishes or if the request fails.
    var lpTree by remember { mutableStateOf(ProjectTree(null)) }
    var lpLoading by remember { mutableStateOf(false) }
    // Archiving starts on, and picking a group or project turns it back on even if the user had
    // switched it off.
    var archive by remember { mutableStateOf(true) }
    // Both switches start from saved preferences, and their handlers write the new value straight
    // back to those preferences.
    var wanZishi by remember { mutableStateOf(BaziPrefs.isZwzs()) }
    var zhenTaiyang by remember { mutableStateOf(BaziPrefs.isDfs()) }
    var showBirthSheet by remember { mutableStateOf(false) }
    var showRegionSheet by remember { mutableStateOf(false) }
    var showGroupSheet by remember { mutableStateOf(false) }
    var showProjectSheet by remember { mutableStateOf(false) }
    // Empty means no 真太阳时 is known yet; the footer then shows "—".
    var trueSolar by remember { mutableStateOf("") }
    // Stays null until a current-moment chart with ganzhi arrives, so the placeholder text shows
    // until then.
    var nowChart by remember { mutableStateOf<BaziContent?>(null) }
    var nowParams by remember { mutableStateOf<BaziParams?>(null) }
    var recent by remember { mutableStateOf<List<BaziCaseItem>>(emptyList()) }
    var groups by remember { mutableStateOf<List<BaziCategory>>(emptyList()) }

    // solarFmt drives on-screen times without seconds, while apiFmt adds seconds for the request
    // time sent to the server.
    val solarFmt = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    val apiFmt = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }

    // Recomputed on every recomposition from the birth value; an empty result is treated as "no
    // birth time picked" by the preview effect and by the start button.
    val currentTimeText = birthString(birth)
    // The index matches the calendar tabs: 1 is the 农历 tab and 2 the 四柱 tab, and any other value,
    // including the 公历 tab's 0, falls back to the Gregorian fields.
    val birthDisplay = when (birth.calendarType) {
        1 -> "${birth.lunarYear} 年" + (if (birth.lunarRun) "闰" else "") +
            LunarText.formatMonth(birth.lunarMonth) + LunarText.formatDay(birth.lunarDay) + " " +
            hourMinuteText(birth.lunarHour, birth.lunarMinute)
        // In 四柱 mode a blank pillar set shows the "请选择" prompt; otherwise the pillar strings are
        // joined by single spaces.
        2 -> if (birth.sizhu.isBlank) "请选择" else birth.sizhu.pillarStrings.joinToString(" ")
        else -> String.format(Locale.CHINA, "%04d-%02d-%02d ", birth.year, birth.month, birth.day) +
            hourMinuteText(birth.hour, birth.minute)
    }

    // 当出生表单变化时实时计算真太阳时（debounce 500ms）
    LaunchedEffect(currentTimeText, province, city, zhenTaiyang) {
        // With no birth time there is nothing to preview, so the old value is cleared at once and
        // no request is made.
        if (currentTimeText.isEmpty()) {
            trueSolar = ""
            return@LaunchedEffect
        }
        // Compose cancels this coroutine when any key changes, so only a form state that stays
        // unchanged for 500 ms reaches the request.
        delay(500)
        // The name, sex, archive and grouping values are read when the request is built, after the
        // delay; they are not keys, so changing only them does not start a new preview.
        val p = buildBirthParams(currentTimeText, name, sex, province, city, birth, archive, groupId, projectId)
        // Sent under the form-preview slot, separate from the slot used for the current-moment
        // chart below.
        val r = BaziClient.paipan(p, CompareSlot.FORM_PREVIEW)
        if (r.isSuccess) {
            // Only the 真太阳时 text is kept from the result; a failed request leaves the previous
            // text in place.
            trueSolar = r.data?.difangTime?.difangshi.orEmpty()
        }
    }

    LaunchedEffect(Unit) {
        // 当前时刻排盘
        val now = apiFmt.format(Calendar.getInstance().time)
        // nowParams is stored before the request, so the 即时排盘 button can open this chart even when
        // the preview call fails; gender is fixed to "男" and the region is the one held at launch.
        nowParams = BaziPrefs.withPreferences(BaziParams(time = now, xingbie = "男", province = province, city = city))
        val r = BaziClient.paipan(nowParams!!, CompareSlot.INSTANT_PREVIEW)
        if (r.isSuccess) {
            // A result without ganzhi is dropped, leaving the placeholder text on screen.
            r.data?.takeIf { it.hasGanzhi }?.let { nowChart = it }
        }
        // 历史 / 分组
        BaziClient.history(3).also { if (it.isSuccess) recent = it.data?.list.orEmpty() }
        BaziClient.categories().also { if (it.isSuccess) groups = it.data?.list.orEmpty() }
        if (lpOn) {
            // The loading flag covers only the project request and is passed to the picker dialog
            // so it can show that loading state.
            lpLoading = true
            BaziClient.lpProjects().also {
                if (it.isSuccess) {
                    // A success with no data is treated as an empty tree rather than skipped.
                    val tree = it.data ?: ProjectTree(null)
                    lpTree = tree
                    // The default applies only while projectId is still 0, so a project the user
                    // picked before loading finished is kept.
                    if (projectId == 0) ProjectTreeHelper.pickDefaultProject(tree)?.let { p -> projectId = p.id; projectName = p.name }
                }
            }
            lpLoading = false
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(modifier = Modifier.fillMaxWidth().statusBarsPadding().background(AppColors.Card)) {
            PaipanTopBar(
                "八字排盘",
                onBack = { nav.back() },
                actions = listOf(
                    "记录" to { nav.openBaziRecords() },
                    "设置" to { nav.openBaziSettings() },
                ),
            )
            // One-dp divider under the top bar.
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineStrong))
        }
        PaipanBody {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = D.scalePx(16))
                    .padding(top = D.scalePx(14), bottom = D.scalePx(22)),
                verticalArrangement = Arrangement.spacedBy(D.scalePx(14)),
            ) {
                // 出生信息表单
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(D.scalePx(18)))
                        .background(AppColors.Card)
                        .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(D.scalePx(18)))
                        .padding(horizontal = D.scalePx(16))
                        .padding(top = D.scalePx(4), bottom = D.scalePx(16)),
                ) {
                    // The name field writes its text straight into state, and the preview picks it
                    // up the next time it runs.
                    FormRow("姓名", height = 52) {
                        BasicTextField(
                            value = name,
                            onValueChange = { name = it },
                            singleLine = true,
                            textStyle = TextStyle(fontSize = D.scaleSp(14f), color = AppColors.Ink),
                        )
                    }
                    Column(Modifier) {
                        Row(
                            modifier = Modifier.fillMaxWidth().height(D.scalePx(56)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The tab index is the sex value: 0 for 男 and 1 for 女, which
                            // buildBirthParams maps back to the same labels.
                            SegmentTabs(listOf("男", "女"), sex, { sex = it })
                            Spacer(Modifier.weight(1f))
                            SegmentTabs(
                                listOf("公历", "农历", "四柱"),
                                birth.calendarType,
                                {
                                    // Switching calendar keeps the other birth fields through copy
                                    // and opens the birth sheet at once, so the user enters a date
                                    // in the new mode.
                                    birth = birth.copy(calendarType = it)
                                    showBirthSheet = true
                                },
                                15,
                            )
                        }
                        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
                    }
                    // Tapping the row reopens the birth sheet with the current value.
                    FormRow("出生时间", "必填", onClick = { showBirthSheet = true }) {
                        Text(birthDisplay)
                    }
                    // The two time switches appear only when PaipanTimeRules accepts the current
                    // time text, the 真太阳时 text and the DST flag.
                    if (PaipanTimeRules.shouldShowTimeOptions(currentTimeText, trueSolar, birth.isDst)) {
                        FormRow("早晚子时") {
                            // The saved preference is written through the key LegacyRuleMapper
                            // returns for "zwzs", which buildBirthParams reads back through
                            // BaziPrefs.withPreferences; this switch is not an effect key, so
                            // flipping it does not start a new preview.
                            PaipanSwitch(checked = wanZishi, onCheckedChange = { wanZishi = it; BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("zwzs")!!, it) })
                        }
                        FormRow("真太阳时") {
                            // Same pattern under the key for "dfs"; this value is also an effect
                            // key, so flipping it restarts the preview.
                            PaipanSwitch(checked = zhenTaiyang, onCheckedChange = { zhenTaiyang = it; BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("dfs")!!, it) })
                        }
                    }
                    // The region row shows only while 真太阳时 is on, though buildBirthParams always
                    // sends province and city.
                    if (zhenTaiyang) {
                        FormRow("出生地点", onClick = { showRegionSheet = true }) {
                            Text("$province $city")
                        }
                    }
                    // lpOn decides which picker the 分组 row opens and which name it shows; the
                    // other choice stays in state but is not shown.
                    if (lpOn) {
                        FormRow("分组", onClick = { showProjectSheet = true }) {
                            Text(projectName)
                        }
                    } else {
                        FormRow("分组", onClick = { showGroupSheet = true }) {
                            Text(groupName)
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = D.scalePx(14), bottom = D.scalePx(16)),
                        horizontalArrangement = Arrangement.spacedBy(D.scalePx(12)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 真太阳时 line shows only with the switch on, with a dash until the
                        // preview fills it.
                        if (zhenTaiyang) {
                            Text(
                                if (trueSolar.isEmpty()) "真太阳时:—" else "真太阳时:$trueSolar",
                                color = AppColors.TextWeak,
                                fontSize = D.scaleSp(11.5f),
                                fontFamily = GxSansFamily,
                            )
                        }
                        Spacer(Modifier.weight(1f))
                        Text(
                            "存档",
                            color = AppColors.TextSecondary,
                            fontSize = D.scaleSp(13f),
                            fontFamily = GxSansFamily,
                        )
                        // This switch sets the archive flag sent with the next request.
                        PaipanSwitch(checked = archive, onCheckedChange = { archive = it })
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(D.scalePx(11)),
                    ) {
                        // The 合盘 button opens its own screen and takes nothing from the form.
                        Column(
                            modifier = Modifier
                                .width(D.scalePx(104))
                                .height(D.scalePx(52))
                                .clip(RoundedCornerShape(D.scalePx(26)))
                                .background(PaipanColors.GoldSoftBg)
                                .border(1.dp, Color(0xFFE0C9B4), RoundedCornerShape(D.scalePx(26)))
                                .clickable { nav.openHepan() },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                "合盘",
                                color = AppColors.Primary,
                                fontSize = D.scaleSp(16f),
                                fontWeight = FontWeight.Bold,
                                fontFamily = GxSerifFamily,
                                letterSpacing = D.scaleSp(2.2f),
                            )
                            Text(
                                "两盘对比",
                                color = Color(0xFFC08A7E),
                                fontSize = D.scaleSp(9.5f),
                                fontFamily = GxSansFamily,
                            )
                        }
                        // weight(1f) lets the start button fill the row width left beside the
                        // fixed-width 合盘 button.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(D.scalePx(52))
                                .clip(RoundedCornerShape(D.scalePx(26)))
                                .background(Brush.horizontalGradient(listOf(AppColors.Primary, AppColors.PrimaryDark)))
                                .clickable {
                                    // The form requires a birth time before starting; the params
                                    // are built from the state at the moment of the click.
                                    if (currentTimeText.isEmpty()) {
                                        Toast.makeText(context, "请先选择出生时间", Toast.LENGTH_SHORT).show()
                                    } else {
                                        nav.openBaziResult(
                                            buildBirthParams(
                                                currentTimeText, name, sex, province, city,
                                                birth, archive, groupId, projectId,
                                            )
                                        )
                                    }
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                "开始排盘",
                                color = Color(0xFFFBE6C8),
                                fontSize = D.scaleSp(17f),
                                fontWeight = FontWeight.Bold,
                                fontFamily = GxSerifFamily,
                                letterSpacing = D.scaleSp(4f),
                            )
                        }
                    }
                }

                // 当前时刻命盘
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(D.scalePx(18)))
                        .background(AppColors.Card)
                        .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(D.scalePx(18)))
                        .padding(horizontal = D.scalePx(16), vertical = D.scalePx(15)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(14)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // nowChart is copied to a local so the smart cast holds through this block.
                    Column(verticalArrangement = Arrangement.spacedBy(D.scalePx(7))) {
                        val chart = nowChart
                        if (chart != null) {
                            // Each ganzhi part falls back to an empty string, so a partial result
                            // still draws four columns.
                            val ganzhi = chart.ganzhi
                            VerticalCharacters(
                                listOf(
                                    ganzhi?.ganzhiYear ?: "",
                                    ganzhi?.ganzhiMonth ?: "",
                                    ganzhi?.ganzhiDay ?: "",
                                    ganzhi?.ganzhiHour ?: "",
                                ),
                                19f,
                                D.scalePx(14),
                                false,
                            )
                            Column(verticalArrangement = Arrangement.spacedBy(D.scalePx(3))) {
                                Text(
                                    "农历:" + chart.nongliYearText,
                                    color = AppColors.TextWeak,
                                    fontSize = D.scaleSp(10.5f),
                                    fontFamily = GxSansFamily,
                                )
                                // This shows the device time at each recomposition, not the time
                                // sent in the request.
                                Text(
                                    "公历:" + solarFmt.format(Calendar.getInstance().time),
                                    color = AppColors.TextWeak,
                                    fontSize = D.scaleSp(10.5f),
                                    fontFamily = GxSansFamily,
                                )
                            }
                        } else {
                            Text(
                                "正在取当前时刻命盘…",
                                color = AppColors.TextWeak,
                                fontSize = D.scaleSp(11.5f),
                                fontFamily = GxSansFamily,
                            )
                        }
                    }
                    Spacer(Modifier.weight(1f))
                    Column(
                        verticalArrangement = Arrangement.spacedBy(D.scalePx(9)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Without an hour branch the label falls back to "—".
                        val hourZhi = nowChart?.ganzhi?.ganzhiHourZhi ?: ""
                        val timeLabel = if (hourZhi.isEmpty()) {
                            "—"
                        } else {
                            // solarFmt's output always ends in "HH:mm", so takeLast(5) keeps just
                            // the time, e.g. "09:05" after the hour branch and "时 ".
                            hourZhi + "时 " + solarFmt.format(Calendar.getInstance().time).takeLast(5)
                        }
                        Text(
                            timeLabel,
                            color = AppColors.Ink,
                            fontSize = D.scaleSp(19f),
                            fontWeight = FontWeight.Bold,
                            fontFamily = GxSerifFamily,
                        )
                        Text(
                            "即时排盘",
                            modifier = Modifier
                                .clip(RoundedCornerShape(D.scalePx(16)))
                                .border(1.dp, Color(0xFFD8CFBD), RoundedCornerShape(D.scalePx(16)))
                                .clickable { nowParams?.let { nav.openBaziResult(it) } }
                                .padding(horizontal = D.scalePx(16), vertical = D.scalePx(7)),
                            color = AppColors.TextSecondary,
                            fontSize = D.scaleSp(12.5f),
                            fontFamily = GxSansFamily,
                        )
                    }
                }

                // 最近排盘
                if (recent.isNotEmpty()) {
                    Column(verticalArrangement = Arrangement.spacedBy(D.scalePx(9))) {
                        Box(Modifier.padding(horizontal = D.scalePx(4))) {
                            // The header's tap opens the case book, and its trailing content is
                            // the "案例本 ›" link.
                            SectionHeader("最近排盘", null, onClick = { nav.openBaziCases() }) {
                                Text("案例本 ›", color = AppColors.TextSecondary, fontSize = D.scaleSp(12f), fontFamily = GxSansFamily)
                            }
                        }
                        // At most three rows are drawn whatever the server returns, and each row
                        // opens its own case.
                        recent.take(3).forEach { item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(D.scalePx(14)))
                                    .background(AppColors.Card)
                                    .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(D.scalePx(14)))
                                    .clickable { nav.openBaziCase(item) }
                                    .padding(horizontal = D.scalePx(14), vertical = D.scalePx(11)),
                                horizontalArrangement = Arrangement.spacedBy(D.scalePx(12)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(verticalArrangement = Arrangement.spacedBy(D.scalePx(3))) {
                                    // A null or empty name shows as "未命名".
                                    Text(
                                        item.name?.takeIf { it.isNotEmpty() } ?: "未命名",
                                        color = AppColors.Ink,
                                        fontSize = D.scaleSp(14f),
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = GxSansFamily,
                                    )
                                    // A record without a calendar label shows "阳历", and a missing
                                    // time leaves only the label and a space.
                                    Text(
                                        (item.params?.timeYinyang ?: "阳历") + " " + (item.params?.time ?: ""),
                                        color = AppColors.TextWeak,
                                        fontSize = D.scaleSp(11f),
                                        fontFamily = GxSansFamily,
                                    )
                                }
                                Spacer(Modifier.weight(1f))
                                VerticalCharacters(
                                    item.sizhuParts,
                                    15f,
                                    D.scalePx(9),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // 出生信息弹层
    if (showBirthSheet) {
        // The sheet edits a copy; the form changes only on confirm, and dismissing keeps the old
        // birth value.
        BaziBirthSheet(
            value = birth,
            onDismiss = { showBirthSheet = false },
            onConfirm = { value, picked ->
                birth = value
                // The owner's data read with the birth time fills the form too.
                picked?.name?.let { name = it }
                picked?.sex?.let { sex = it }
                picked?.province?.let { province = it }
                picked?.city?.let { city = it }
                showBirthSheet = false
            },
        )
    }
    if (showRegionSheet) {
        // skipPartiallyExpanded opens the region sheet fully expanded instead of at half height.
        ModalBottomSheet(
            onDismissRequest = { showRegionSheet = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = AppColors.Card,
        ) {
            // Choosing a place sets both fields and closes the sheet; since both are effect keys,
            // the preview reruns.
            BaziRegionSheetBody(
                province,
                city,
                onClose = { showRegionSheet = false },
                onSelect = { pickedProvince, pickedCity ->
                    province = pickedProvince
                    city = pickedCity
                    showRegionSheet = false
                },
            )
        }
    }
    if (showProjectSheet) {
        // onTreeChanged keeps any tree changes made in the dialog, so reopening it shows them
        // without a reload.
        ArchivePickerDialog(
            tree = lpTree,
            loading = lpLoading,
            selectedId = projectId,
            onTreeChanged = { lpTree = it },
            onPick = { id, pickedName ->
                projectId = id
                projectName = pickedName
                archive = true
                showProjectSheet = false
            },
            onDismiss = { showProjectSheet = false },
        )
    }
    // This sheet uses the default sheet state, unlike the region sheet.
    if (showGroupSheet) {
        ModalBottomSheet(
            onDismissRequest = { showGroupSheet = false },
            containerColor = AppColors.Card,
        ) {
            SheetHeader(null, onClose = { showGroupSheet = false })
            // Changes to groups made in the picker are kept in state, and "不分组" is the label for
            // the null group id.
            GroupPicker(
                groups,
                groupId,
                "不分组",
                onGroupsChanged = { groups = it },
                onPick = { id, pickedName ->
                    groupId = id
                    groupName = pickedName
                    archive = true
                    showGroupSheet = false
                },
            )
        }
    }
}

/**
 * Shared by the debounced preview and the start button, so both send identical parameters for the
 * same form state. The form's own 真太阳时 and 早晚子时 switches write the settings read here.
 */
private fun buildBirthParams(
    currentTimeText: String,
    name: String,
    sex: Int,
    province: String,
    city: String,
    birth: BaziBirthValue,
    archive: Boolean,
    groupId: Int?,
    projectId: Int,
): BaziParams {
    // The form maps to request fields: sex 0 gives "男", calendarType 1 gives "阴历" and every other
    // type "阳历", so 四柱 input is sent as "阳历". run is 1 only for a lunar leap month: type 1 with
    // lunarRun gives 1, while type 2 with lunarRun still gives 0. A null groupId is sent as
    // category 0.
    return BaziPrefs.withPreferences(
        BaziParams(
            name = name, time = currentTimeText,
            xingbie = if (sex == 0) "男" else "女",
            province = province, city = city,
            timeYinyang = if (birth.calendarType == 1) "阴历" else "阳历",
            run = if (birth.calendarType == 1 && birth.lunarRun) 1 else 0,
            archive = archive,
            hourUnknown = birth.isHourNegative,
            category = groupId ?: 0, projectId = projectId,
            isDst = birth.isDst,
        )
    )
}
