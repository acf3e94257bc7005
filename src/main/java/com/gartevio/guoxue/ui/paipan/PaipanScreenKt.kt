/*
 * Builds the form that collects every input for casting a 大六壬 lesson and passes them all to
 * nav.toDaliurenResult when 起课 is tapped. The inputs are the question, the time mode and its 活时
 * value, the date and time, the place, the 月将, the 贵人 choice and where to save. All form state
 * lives in remembered holders inside renderPaipanScreen. The three bottom sheets and the group
 * editor sit outside the main column and appear only while their boolean flags are true. Province
 * and city are read from the private "daliuren" preferences and written back only on cast. Turning
 * saving on runs loadPickerData, which fetches record groups or the project tree depending on
 * LpArchivePrefs and resets a selected id that no longer exists.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.DlrRecordGroup
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.Toast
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.data.RegionData
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Earthly branches with the double-hour range each one covers.
private val zhis = arrayOf(
    "子" to "23-1",
    "丑" to "1-3",
    "寅" to "3-5",
    "卯" to "5-7",
    "辰" to "7-9",
    "巳" to "9-11",
    "午" to "11-13",
    "未" to "13-15",
    "申" to "15-17",
    "酉" to "17-19",
    "戌" to "19-21",
    "亥" to "21-23"
).toList()

/**
 * Sets a random 活时 value for whichever input type is active and leaves the other type's value as
 * it was, so switching back shows it again. The range 0..99 includes both ends, which gives the
 * same 100 values the number sheet lists, so a random number always has a matching cell. The
 * branch is drawn from zhis, so it is always one of the twelve names that the branch sheet
 * compares against.
 */
private fun randomize(
    huoIsNumber: MutableState<Boolean>,
    huoNumber: MutableIntState,
    huoZhi: MutableState<String>
) {
    if (huoIsNumber.value) {
        huoNumber.intValue = (0..99).random()
    } else {
        huoZhi.value = zhis.random().first
    }
}

/**
 * Whole setup screen. Each input is a separate remembered state object, and the composable lambdas
 * read and write those objects directly. Sheet and dialog flags are checked after the main Column,
 * so the overlays compose on top of the form and do not take layout space inside it. Nothing is
 * sent anywhere until the cast button passes the current values to nav.toDaliurenResult.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun renderPaipanScreen(nav: NavActions) {
    val D = rememberDesignScale()
    val context = LocalContext.current
    // Opened once per composition. The same instance serves the initial province and city read and
    // the write on cast, both under the keys "province" and "city".
    val prefs = remember { context.getSharedPreferences("daliuren", android.content.Context.MODE_PRIVATE) }
    val event = remember { mutableStateOf("") }
    // 0 = 正时, 1 = 活时, 2 = 四柱
    val timeMode = remember { mutableIntStateOf(0) }
    // huoIsNumber chooses which 活时 input is shown and edited. huoNumber starts at 30 and huoZhi at
    // 申, and each keeps its value while the other type is active. All three go to the result
    // screen whatever timeMode is.
    val huoIsNumber = remember { mutableStateOf(true) }
    val huoNumber = remember { mutableIntStateOf(30) }
    val huoZhi = remember { mutableStateOf("申") }
    // Starts at the moment the screen is first composed. The pickers replace it with a new
    // Calendar instead of changing this one, because changing the held instance in place would not
    // notify Compose of a new value.
    val calendar = remember { mutableStateOf(Calendar.getInstance()) }
    // The getString fallback and the elvis both give 四川, and 成都 below, so the state never holds
    // null even if the stored value is missing.
    val province = remember { mutableStateOf(prefs.getString("province", "四川") ?: "四川") }
    val city = remember { mutableStateOf(prefs.getString("city", "成都") ?: "成都") }
    // The index follows the chip order 自动, 昼贵, 夜贵, so 0 is 自动. The same Int goes to the result
    // screen unchanged.
    val guiren = remember { mutableIntStateOf(0) }
    // An empty string is what the 自动 chip sets and is displayed as 自动. Any other value is one of
    // the branch names from zhis.
    val yuejiang = remember { mutableStateOf("") }
    val showRegionSheet = remember { mutableStateOf(false) }
    val showHuoSheet = remember { mutableStateOf(false) }
    val showYuejiangSheet = remember { mutableStateOf(false) }
    // saveGroupId 0 is the 未分组 chip. Neither id is cleared when saving is turned off, so both are
    // still passed on cast.
    val saveRecord = remember { mutableStateOf(false) }
    val saveGroupId = remember { mutableIntStateOf(0) }
    // Stays empty until loadPickerData succeeds in the non-archive branch.
    val groups = remember { mutableStateOf<List<DlrRecordGroup>>(emptyList()) }
    // Read once per composition. Changing the setting elsewhere while this screen stays composed
    // does not switch between groups and projects.
    val lpOn = remember { LpArchivePrefs.isEnabled(context) }
    // Holds an empty tree until the first successful lpProjects load.
    val lpTree = remember { mutableStateOf(ProjectTree(null)) }
    // 0 means no project is chosen. loadPickerData replaces 0 with the tree's default project when
    // one exists.
    val saveProjectId = remember { mutableIntStateOf(0) }
    val showProjectPicker = remember { mutableStateOf(false) }
    val showGroupEditor = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Shows minutes but not seconds; the time picker sets seconds to 0 anyway.
    val dateFormatter = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    val line = Color(0xFFF0E9DC)
    val labelColor = Color(0xFF8A8172)

    // Three stacked parts: a fixed header, a scrolling body that takes the remaining height, and a
    // cast button pinned below the body.
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        Column(modifier = Modifier.fillMaxWidth().background(AppColors.Background).statusBarsPadding()) {
            Row(
                modifier = Modifier.fillMaxWidth().height(D.scalePx(52)).padding(horizontal = D.scalePx(18)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(12)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.size(D.scalePx(22)).clickable { nav.back() },
                    tint = AppColors.Ink
                )
                Text(
                    "大六壬起课",
                    color = AppColors.Ink,
                    fontSize = D.scaleSp(17),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily
                )
                Spacer(Modifier.weight(1f))
                HeaderButton("记录") { nav.toDaliurenRecords() }
                HeaderButton("设置") {
                    Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show()
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))
        }

        // weight(1f) makes the body take only the height left after the header and bottom button,
        // so the cast button stays on screen. widthIn caps the form at 560dp, and align centers it
        // on wide displays.
        Column(
            modifier = Modifier.weight(1f)
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = D.scalePx(18))
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(17)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SectionLabel("占事")
                // The placeholder is drawn only while the text is empty. inner() is always called
                // after it, so typed text and the cursor still render.
                BasicTextField(
                    value = event.value,
                    onValueChange = { event.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = AppColors.Ink, fontSize = D.scaleSp(17), fontFamily = GxSerifFamily),
                    decorationBox = { inner ->
                        if (event.value.isEmpty()) {
                            Text(
                                "如:合作项目今年能否落地",
                                color = Color(0xFFA89E8C),
                                fontSize = D.scaleSp(17),
                                fontFamily = GxSerifFamily
                            )
                        }
                        inner()
                    }
                )
                Text(
                    "本命 +",
                    modifier = Modifier.clickable {
                        Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show()
                    },
                    color = AppColors.Primary,
                    fontSize = D.scaleSp(13.5f),
                    fontFamily = GxSansFamily
                )
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))

            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(18)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each option's position in the list is the value it writes to timeMode.
                listOf("正时", "活时", "四柱").forEachIndexed { index, label ->
                    Row(
                        modifier = Modifier.weight(1f).clickable {
                            if (index == 2) {
                                Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show()
                            } else {
                                timeMode.intValue = index
                            }
                        },
                        horizontalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The selected option shows a filled check circle and bold ink text; the
                        // others show a plain circle in the line colour.
                        if (timeMode.intValue == index) {
                            Box(
                                Modifier.size(D.scalePx(20)).background(AppColors.Primary, CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                Text("✓", color = Color.White, fontSize = D.scaleSp(12), fontWeight = FontWeight.Bold)
                            }
                        } else {
                            Box(Modifier.size(D.scalePx(20)).background(line, CircleShape))
                        }
                        Text(
                            label,
                            color = if (timeMode.intValue == index) AppColors.Ink else labelColor,
                            fontSize = D.scaleSp(17.5f),
                            fontWeight = if (timeMode.intValue == index) FontWeight.Bold else FontWeight.Normal,
                            fontFamily = GxSerifFamily
                        )
                    }
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))

            // The 活时 controls compose only in mode 1. Their values stay in state after another
            // mode is chosen.
            if (timeMode.intValue == 1) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(16)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SectionLabel("类型")
                    // Tapping the type label flips between 报数 and 时辰. The value shown beside it
                    // switches with it, and neither stored value is reset.
                    Column(modifier = Modifier.clickable { huoIsNumber.value = !huoIsNumber.value }) {
                        Text(
                            (if (huoIsNumber.value) "报数" else "时辰") + " ⌄",
                            color = AppColors.Ink,
                            fontSize = D.scaleSp(16.5f),
                            fontFamily = GxSerifFamily
                        )
                        Box(Modifier.width(D.scalePx(46)).height(1.5.dp).background(AppColors.Primary))
                    }
                    // Shows the active 活时 value and opens the matching picker sheet when tapped.
                    Text(
                        if (huoIsNumber.value) huoNumber.intValue.toString() else huoZhi.value,
                        modifier = Modifier.weight(1f).clickable { showHuoSheet.value = true },
                        color = AppColors.Ink,
                        fontSize = D.scaleSp(22),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        "随机",
                        modifier = Modifier.background(AppColors.Primary, RoundedCornerShape(D.scalePx(15)))
                            .clickable { randomize(huoIsNumber, huoNumber, huoZhi) }
                            .padding(horizontal = D.scalePx(16), vertical = D.scalePx(8)),
                        color = Color.White,
                        fontSize = D.scaleSp(13.5f),
                        fontFamily = GxSansFamily
                    )
                }
                Box(Modifier.fillMaxWidth().height(1.dp).background(line))
            }

            // Picking is a chain: the date dialog's callback opens the time dialog. Both dialogs
            // start from the current calendar value, and calendar is replaced only after a time is
            // confirmed, so cancelling the time dialog keeps the old value.
            SettingRow("公历", dateFormatter.format(calendar.value.time), "›") {
                val current = calendar.value
                DatePickerDialog(
                    context,
                    { _, year, month, day ->
                        TimePickerDialog(
                            context,
                            { _, hour, minute ->
                                val picked = Calendar.getInstance()
                                // DatePickerDialog reports a month from 0 to 11, the same base
                                // Calendar.set takes, so month is passed through unchanged.
                                // Seconds are set to 0.
                                picked.set(year, month, day, hour, minute, 0)
                                calendar.value = picked
                            },
                            current.get(Calendar.HOUR_OF_DAY),
                            current.get(Calendar.MINUTE),
                            true
                        ).show()
                    },
                    current.get(Calendar.YEAR),
                    current.get(Calendar.MONTH),
                    current.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))
            // Shows province·city. Tapping opens the region sheet, which edits both values
            // directly.
            SettingRow("地点", "${province.value}·${city.value} · 真太阳时", "›") {
                showRegionSheet.value = true
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))
            // An empty yuejiang shows 自动; a chosen branch, for example 亥, shows "亥 - 手选".
            SettingRow(
                "月将",
                if (yuejiang.value.isEmpty()) "自动" else yuejiang.value + " - 手选",
                "⌄"
            ) {
                showYuejiangSheet.value = true
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))

            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(15)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SectionLabel("贵人")
                Spacer(Modifier.weight(1f))
                // Each chip writes its index into guiren. Only the chip whose index equals guiren
                // is filled.
                listOf("自动", "昼贵", "夜贵").forEachIndexed { index, label ->
                    val selected = guiren.intValue == index
                    Text(
                        label,
                        modifier = Modifier
                            .background(
                                if (selected) AppColors.Primary else Color.Transparent,
                                RoundedCornerShape(D.scalePx(15))
                            )
                            .border(1.dp, if (selected) AppColors.Primary else line, RoundedCornerShape(D.scalePx(15)))
                            .clickable { guiren.intValue = index }
                            .padding(horizontal = D.scalePx(16), vertical = D.scalePx(6)),
                        color = if (selected) Color.White else Color(0xFF6C6455),
                        fontSize = D.scaleSp(13.5f),
                        fontFamily = GxSansFamily
                    )
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))

            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(17)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SectionLabel("保存")
                // The summary depends on saving and on lpOn. With saving on and no archive,
                // saveGroupId 5 and a loaded group with id 5 named 工作 give "保存 · 工作"; an id found
                // in no group gives "保存 · 未分组". With the archive, an empty project name is shown
                // as 默认.
                val saveText = if (saveRecord.value) {
                    if (!lpOn) {
                        val group = groups.value.firstOrNull { it.id == saveGroupId.intValue }
                        "保存 · " + (group?.name ?: "未分组")
                    } else {
                        val name = ProjectTreeHelper.getProjectName(lpTree.value, saveProjectId.intValue)
                        "保存 · " + (if (name.isEmpty()) "默认" else name)
                    }
                } else {
                    "不保存"
                }
                Text(
                    saveText,
                    modifier = Modifier.weight(1f),
                    color = if (saveRecord.value) AppColors.Ink else labelColor,
                    fontSize = D.scaleSp(13.5f),
                    fontFamily = GxSansFamily,
                    textAlign = TextAlign.End
                )
                // A toggle switch. Turning it on fetches fresh picker data each time; turning it
                // off changes only the flag.
                Box(
                    modifier = Modifier.width(D.scalePx(38)).height(D.scalePx(22))
                        .background(
                            if (saveRecord.value) AppColors.Primary else Color(0xFFECE7DC),
                            RoundedCornerShape(D.scalePx(11))
                        )
                        .clickable {
                            saveRecord.value = !saveRecord.value
                            if (saveRecord.value) {
                                scope.launch {
                                    // Runs in the composition's scope, so the fetch is cancelled
                                    // if the screen leaves composition before it finishes.
                                    loadPickerData(lpOn, lpTree, saveProjectId, groups, saveGroupId)
                                }
                            }
                        },
                    contentAlignment = if (saveRecord.value) Alignment.CenterEnd else Alignment.CenterStart
                ) {
                    Box(
                        Modifier.padding(horizontal = D.scalePx(2)).size(D.scalePx(18))
                            .background(Color.White, CircleShape)
                    )
                }
            }

            // The group or project row appears only while saving is on.
            if (saveRecord.value) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(line))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = D.scalePx(13)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                    verticalAlignment = Alignment.Top
                ) {
                    SectionLabel("分组")
                    FlowRow(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(D.scalePx(7), Alignment.End),
                        verticalArrangement = Arrangement.spacedBy(D.scalePx(7))
                    ) {
                        // With the archive on there is one project chip plus a picker dialog;
                        // without it there is a chip per group plus an 编辑 button.
                        if (lpOn) {
                            var projectName = ProjectTreeHelper.getProjectName(lpTree.value, saveProjectId.intValue)
                            if (projectName.isEmpty()) {
                                projectName = "默认"
                            }
                            // Always drawn as selected, because it shows the current project
                            // rather than one choice among several.
                            GroupChip(projectName, true) { showProjectPicker.value = true }
                            if (showProjectPicker.value) {
                                // The tree the dialog changes is written back to lpTree, so the
                                // chip label and the save summary read the same tree. Picking a
                                // project also closes the dialog.
                                ArchivePickerDialog(
                                    lpTree.value,
                                    false,
                                    saveProjectId.intValue,
                                    onTreeChanged = { lpTree.value = it },
                                    onPick = { id, _ ->
                                        saveProjectId.intValue = id
                                        showProjectPicker.value = false
                                    },
                                    onDismiss = { showProjectPicker.value = false }
                                )
                            }
                        } else {
                            // Selected whenever saveGroupId is 0, which loadPickerData also falls
                            // back to when the chosen group disappears.
                            GroupChip("未分组", saveGroupId.intValue == 0) { saveGroupId.intValue = 0 }
                            for (group in groups.value) {
                                val id = group.id
                                // A group without an id gets no chip, since it cannot be stored in
                                // the Int selection.
                                if (id != null) {
                                    GroupChip(group.name ?: "", saveGroupId.intValue == id) {
                                        saveGroupId.intValue = id
                                    }
                                }
                            }
                            // Opens GroupEditorDialog. After edits, that dialog's callback reloads
                            // the groups.
                            Text(
                                "编辑",
                                modifier = Modifier
                                    .border(1.dp, Color(0xFFD9C9A6), RoundedCornerShape(D.scalePx(14)))
                                    .clickable { showGroupEditor.value = true }
                                    .padding(horizontal = D.scalePx(13), vertical = D.scalePx(5)),
                                color = Color(0xFFB08842),
                                fontSize = D.scaleSp(12),
                                fontFamily = GxSansFamily
                            )
                        }
                    }
                }
            }
        }

        // Kept outside the scrolling body, so the cast button stays visible however long the form
        // is.
        Column(
            modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth().align(Alignment.CenterHorizontally)
        ) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(line))
            Box(
                modifier = Modifier
                    .padding(start = D.scalePx(18), top = D.scalePx(12), end = D.scalePx(18))
                    .fillMaxWidth()
                    .height(D.scalePx(50))
                    .background(AppColors.Primary, RoundedCornerShape(D.scalePx(13)))
                    .clickable {
                        // Saves the place before navigating, so the next visit starts from it.
                        // apply() writes asynchronously and does not block the tap.
                        prefs.edit()
                            .putString("province", province.value)
                            .putString("city", city.value)
                            .apply()
                        // Passes every input whatever the mode or save flag, for example the huo
                        // values in 正时 mode and the ids when save is false.
                        nav.toDaliurenResult(
                            event = event.value,
                            timeMode = timeMode.intValue,
                            huoIsNumber = huoIsNumber.value,
                            huoNumber = huoNumber.intValue,
                            huoZhi = huoZhi.value,
                            time = calendar.value,
                            province = province.value,
                            city = city.value,
                            yuejiang = yuejiang.value,
                            guiren = guiren.intValue,
                            save = saveRecord.value,
                            groupId = saveGroupId.intValue,
                            projectId = saveProjectId.intValue
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "起  课",
                    color = Color.White,
                    fontSize = D.scaleSp(18),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily
                )
            }
        }
    }

    // Choices in this sheet take effect on each tap. 确定 and dismissing both just close the sheet.
    if (showRegionSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showRegionSheet.value = false },
            containerColor = AppColors.Background
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = D.scalePx(18)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("地点(真太阳时依据)", color = labelColor, fontSize = D.scaleSp(13), fontFamily = GxSansFamily)
                Spacer(Modifier.weight(1f))
                Text(
                    "确定",
                    modifier = Modifier.background(AppColors.Primary, RoundedCornerShape(D.scalePx(14)))
                        .clickable { showRegionSheet.value = false }
                        .padding(horizontal = D.scalePx(20), vertical = D.scalePx(7)),
                    color = Color.White,
                    fontSize = D.scaleSp(14),
                    fontFamily = GxSansFamily
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(D.scalePx(300)).padding(D.scalePx(12)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // Choosing a province also moves the city to that province's first city, or to
                    // an empty string if it has none. This keeps the city consistent with the
                    // right-hand list.
                    items(RegionData.provinces) { name ->
                        Text(
                            name,
                            modifier = Modifier.fillMaxWidth()
                                .clickable {
                                    province.value = name
                                    city.value = RegionData.cities[name].orEmpty().firstOrNull() ?: ""
                                }
                                .padding(vertical = D.scalePx(10)),
                            color = if (province.value == name) AppColors.Primary else AppColors.Ink,
                            fontSize = D.scaleSp(15),
                            fontFamily = GxSansFamily
                        )
                    }
                }
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // The city list is keyed off province.value, so it refreshes as soon as a
                    // province is tapped.
                    items(RegionData.cities[province.value].orEmpty()) { name ->
                        Text(
                            name,
                            modifier = Modifier.fillMaxWidth()
                                .clickable { city.value = name }
                                .padding(vertical = D.scalePx(10)),
                            color = if (city.value == name) AppColors.Primary else AppColors.Ink,
                            fontSize = D.scaleSp(15),
                            fontFamily = GxSansFamily
                        )
                    }
                }
            }
        }
    }

    // As in the region sheet, each tap writes yuejiang immediately and 确定 only closes the sheet.
    if (showYuejiangSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showYuejiangSheet.value = false },
            containerColor = AppColors.Background
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = D.scalePx(18)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("月将(手选压过自动取将)", color = labelColor, fontSize = D.scaleSp(13), fontFamily = GxSansFamily)
                Spacer(Modifier.weight(1f))
                Text(
                    "确定",
                    modifier = Modifier.background(AppColors.Primary, RoundedCornerShape(D.scalePx(14)))
                        .clickable { showYuejiangSheet.value = false }
                        .padding(horizontal = D.scalePx(20), vertical = D.scalePx(7)),
                    color = Color.White,
                    fontSize = D.scaleSp(14),
                    fontFamily = GxSansFamily
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = D.scalePx(18), vertical = D.scalePx(10)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 自动 is selected exactly when yuejiang is empty. Tapping it clears any hand-picked
                // branch.
                val auto = yuejiang.value.isEmpty()
                Text(
                    "自动",
                    modifier = Modifier
                        .background(
                            if (auto) AppColors.Primary else Color.Transparent,
                            RoundedCornerShape(D.scalePx(15))
                        )
                        .border(1.dp, if (auto) AppColors.Primary else line, RoundedCornerShape(D.scalePx(15)))
                        .clickable { yuejiang.value = "" }
                        .padding(horizontal = D.scalePx(20), vertical = D.scalePx(6)),
                    color = if (auto) Color.White else Color(0xFF6C6455),
                    fontSize = D.scaleSp(14),
                    fontWeight = if (auto) FontWeight.Medium else FontWeight.Normal,
                    fontFamily = GxSansFamily
                )
            }
            // The twelve branches in six columns make two rows, which fit the fixed grid height.
            LazyVerticalGrid(
                columns = GridCells.Fixed(6),
                modifier = Modifier.fillMaxWidth().height(D.scalePx(120)).padding(horizontal = D.scalePx(12)),
                verticalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                horizontalArrangement = Arrangement.spacedBy(D.scalePx(8))
            ) {
                // Only the branch name is used here; the hour range is shown in the 活时 sheet
                // instead.
                items(zhis) { (zhi, _) ->
                    val selected = yuejiang.value == zhi
                    Text(
                        zhi,
                        modifier = Modifier
                            .border(1.dp, if (selected) AppColors.Primary else line, RoundedCornerShape(D.scalePx(8)))
                            .clickable { yuejiang.value = zhi }
                            .padding(vertical = D.scalePx(6)),
                        color = if (selected) AppColors.Primary else AppColors.Ink,
                        fontSize = D.scaleSp(15),
                        fontFamily = GxSerifFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(Modifier.height(D.scalePx(20)))
        }
    }

    // The first callback closes the editor. The second reloads picker data, which also resets
    // saveGroupId to 0 if the selected group was deleted.
    if (showGroupEditor.value) {
        GroupEditorDialog(
            groups.value,
            { showGroupEditor.value = false },
            {
                scope.launch {
                    loadPickerData(lpOn, lpTree, saveProjectId, groups, saveGroupId)
                }
            }
        )
    }

    // Unlike the other sheets, a pick here also closes the sheet.
    if (showHuoSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showHuoSheet.value = false },
            containerColor = AppColors.Background
        ) {
            Text(
                if (huoIsNumber.value) "报数(0–99)" else "时辰",
                modifier = Modifier.padding(horizontal = D.scalePx(18)),
                color = labelColor,
                fontSize = D.scaleSp(13),
                fontFamily = GxSansFamily
            )
            if (huoIsNumber.value) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(10),
                    modifier = Modifier.fillMaxWidth().height(D.scalePx(340)).padding(D.scalePx(12)),
                    verticalArrangement = Arrangement.spacedBy(D.scalePx(6)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(6))
                ) {
                    // items(100) yields 0 through 99, the same range randomize draws from. Ten
                    // columns make ten rows.
                    items(100) { number ->
                        val selected = huoNumber.intValue == number
                        Text(
                            number.toString(),
                            modifier = Modifier
                                .border(1.dp, if (selected) AppColors.Primary else line, RoundedCornerShape(D.scalePx(8)))
                                .clickable {
                                    huoNumber.intValue = number
                                    showHuoSheet.value = false
                                }
                                .padding(vertical = D.scalePx(6)),
                            color = if (selected) AppColors.Primary else AppColors.Ink,
                            fontSize = D.scaleSp(14),
                            fontFamily = GxSansFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            } else {
                // Four columns turn the twelve branches into three rows. Each cell pairs the
                // branch with the hour range from zhis.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.fillMaxWidth().height(D.scalePx(220)).padding(D.scalePx(12)),
                    verticalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(8))
                ) {
                    items(zhis) { (zhi, range) ->
                        val selected = huoZhi.value == zhi
                        Column(
                            modifier = Modifier
                                .border(1.dp, if (selected) AppColors.Primary else line, RoundedCornerShape(D.scalePx(8)))
                                .clickable {
                                    huoZhi.value = zhi
                                    showHuoSheet.value = false
                                }
                                .padding(vertical = D.scalePx(6)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                zhi,
                                color = if (selected) AppColors.Primary else AppColors.Ink,
                                fontSize = D.scaleSp(16),
                                fontFamily = GxSerifFamily
                            )
                            Text(range, color = labelColor, fontSize = D.scaleSp(11), fontFamily = GxSansFamily)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The fixed width makes every row's value start at the same horizontal position.
 */
@Composable
fun SectionLabel(text: String) {
    val D = rememberDesignScale()
    Text(
        text,
        modifier = Modifier.width(D.scalePx(44)),
        color = Color(0xFF8A8172),
        fontSize = D.scaleSp(13),
        fontFamily = GxSansFamily
    )
}

/**
 * Selected chips are filled and use white text. Unselected ones are outlined only. The whole chip
 * area calls onClick.
 */
@Composable
fun GroupChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val D = rememberDesignScale()
    Text(
        text,
        modifier = Modifier
            .background(if (selected) AppColors.Primary else Color.Transparent, RoundedCornerShape(D.scalePx(14)))
            .border(
                1.dp,
                if (selected) AppColors.Primary else Color(0xFFF0E9DC),
                RoundedCornerShape(D.scalePx(14))
            )
            .clickable(onClick = onClick)
            .padding(horizontal = D.scalePx(13), vertical = D.scalePx(5)),
        color = if (selected) Color.White else Color(0xFF6C6455),
        fontSize = D.scaleSp(12),
        fontFamily = GxSansFamily
    )
}

/**
 * An outlined pill used for the header actions.
 */
@Composable
fun HeaderButton(text: String, onClick: () -> Unit) {
    val D = rememberDesignScale()
    Text(
        text,
        modifier = Modifier
            .border(1.dp, Color(0xFFF0E9DC), RoundedCornerShape(D.scalePx(14)))
            .clickable(onClick = onClick)
            .padding(horizontal = D.scalePx(11), vertical = D.scalePx(5)),
        color = Color(0xFF6C6455),
        fontSize = D.scaleSp(12.5f),
        fontFamily = GxSansFamily
    )
}

/**
 * The whole row is clickable, not just the trailing mark. The value is right-aligned between the
 * label and the trailing text.
 */
@Composable
fun SettingRow(label: String, value: String, trailing: String, onClick: () -> Unit) {
    val D = rememberDesignScale()
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = D.scalePx(17)),
        horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionLabel(label)
        Text(
            value,
            modifier = Modifier.weight(1f),
            color = AppColors.Ink,
            fontSize = D.scaleSp(16.5f),
            fontFamily = GxSerifFamily,
            textAlign = TextAlign.End
        )
        Text(trailing, color = Color(0xFFA89E8C), fontSize = D.scaleSp(15), fontFamily = GxSansFamily)
    }
}

/**
 * Refreshes the save-target picker and checks the selected id against the new data. Only one
 * branch runs, chosen by lpOn, and each writes only its own pair of states. When the response is
 * not successful, nothing is changed, so earlier data and ids stay as they were.
 */
suspend fun loadPickerData(
    lpOn: Boolean,
    lpTree: MutableState<ProjectTree>,
    projectId: MutableIntState,
    groups: MutableState<List<DlrRecordGroup>>,
    groupId: MutableIntState
) {
    if (!lpOn) {
        val response = DaliurenRecordClient.groups()
        if (response.isSuccess) {
            // A successful response with no content sets the list to empty. The check below then
            // resets any nonzero group id.
            groups.value = response.content?.list ?: emptyList()
            // For example, if groupId is 7 and the loaded ids are 3 and 4, no group matches and
            // groupId becomes 0, which selects 未分组. An id of 0 is never checked.
            if (groupId.intValue != 0 &&
                (groups.value.isEmpty() || groups.value.none { it.id == groupId.intValue })
            ) {
                groupId.intValue = 0
            }
        }
    } else {
        val response = DaliurenRecordClient.lpProjects()
        if (response.isSuccess) {
            // A missing tree becomes an empty ProjectTree rather than keeping the old one.
            lpTree.value = response.content ?: ProjectTree(null)
            // The code treats an empty project name as meaning the id is not in the new tree, so
            // the id is cleared first.
            if (projectId.intValue != 0 &&
                ProjectTreeHelper.getProjectName(lpTree.value, projectId.intValue).isEmpty()
            ) {
                projectId.intValue = 0
            }
            // This runs after the check above, so an id cleared there is also replaced by the
            // default project in the same pass.
            if (projectId.intValue == 0) {
                // If pickDefaultProject returns null, projectId stays 0 and the chip and summary
                // show 默认.
                val firstProject = ProjectTreeHelper.pickDefaultProject(lpTree.value)
                if (firstProject != null) {
                    projectId.intValue = firstProject.id
                }
            }
        }
    }
}
