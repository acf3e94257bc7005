/*
 * Decodes a profile from a navigation query string, lets the user edit name, sex, birth value,
 * place and (when logged in) project and category, then re-encodes the result and opens the chart
 * screen with it. Form fields live in remembered Compose state keyed by the query, so a different
 * query resets the form. Bottom sheets and dialogs are toggled by the show flags and write their
 * picks back into that same state. buildUpdatedParams merges the form state into the original
 * source params, and both the live preview and the Save button go through it.
 */
package com.gartevio.guoxue.ui.paipan

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziParamsNormalizer
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.net.AuthStorage
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.data.LunarText
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.birthString
import com.gartevio.guoxue.data.hourMinuteText
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfile(query: String, nav: NavActions) {
    val scale = rememberDesignScale()
    val ctx = LocalContext.current
    // Keyed by query so parsing runs once per query string; every field seeded from source uses
    // the same key so they all reset together.
    val source = remember(query) { BaziParams.fromQueryString(query) }
    var name by remember(query) { mutableStateOf(source.name) }
    // 0 = male, 1 = female
    var sexIndex by remember(query) { mutableIntStateOf(if (source.xingbie == "女") 1 else 0) }
    var birthValue by remember(query) {
        // Only the leading date and time are read; anything after the minutes is ignored. For
        // example "1988-3-7 14:05" gives 1988, 3, 7, 14 and 5. Text that does not match falls back
        // to 1990-01-01 00:00.
        val parts = Regex("""^(\d{4})-(\d{1,2})-(\d{1,2})[ T](\d{1,2}):(\d{1,2})""")
            .find(source.time.trim())
            ?.groupValues
        val year = parts?.get(1)?.toInt() ?: 1990
        val month = parts?.get(2)?.toInt() ?: 1
        val day = parts?.get(3)?.toInt() ?: 1
        // An unknown hour is stored as -1 for both hour and minute; buildUpdatedParams reads that
        // back through isHourNegative to set hourUnknown.
        val hour = if (source.hourUnknown) -1 else parts?.get(4)?.toInt() ?: 0
        val minute = if (source.hourUnknown) -1 else parts?.get(5)?.toInt() ?: 0
        // A lunar source fills only the lunar fields, with the leap flag taken from run == 1; any
        // other value is treated as solar (calendarType 0).
        val birth = if (source.timeYinyang == "阴历") {
            BaziBirthValue(
                calendarType = 1,
                lunarYear = year,
                lunarMonth = month,
                lunarDay = day,
                lunarHour = hour,
                lunarMinute = minute,
                lunarRun = source.run == 1
            )
        } else {
            BaziBirthValue(
                calendarType = 0,
                year = year,
                month = month,
                day = day,
                hour = hour,
                minute = minute
            )
        }
        mutableStateOf(birth)
    }
    var city by remember(query) { mutableStateOf(source.city) }
    var province by remember(query) { mutableStateOf(source.province) }
    // Null means no category was picked in this session, which keeps the stored category; the
    // label shows that state until a pick is made.
    var categoryId by remember(query) { mutableStateOf<Int?>(null) }
    var categoryLabel by remember(query) { mutableStateOf("保持不变") }
    // Not keyed, so login state is read once for the life of this composition.
    val loggedIn = remember { AuthStorage.isLoggedIn() }
    var projectId by remember(query) { mutableIntStateOf(source.projectId) }
    var projectLabel by remember(query) { mutableStateOf("保持不变") }
    // The tree and the loading flag are not keyed by query, so loaded projects survive a query
    // change.
    var projectTree by remember { mutableStateOf(ProjectTree(null)) }
    var projectsLoading by remember { mutableStateOf(false) }
    var archived by remember(query) { mutableStateOf(source.archive) }
    var showBirthPicker by remember { mutableStateOf(false) }
    var showCityPicker by remember { mutableStateOf(false) }
    var showCategorySheet by remember { mutableStateOf(false) }
    var showProjectPicker by remember { mutableStateOf(false) }
    var categories by remember { mutableStateOf<List<Pair<Int, String>>>(emptyList()) }
    var previewText by remember { mutableStateOf("") }

    // Builds the edited profile from the current form state.
    fun buildUpdatedParams(base: BaziParams, birthText: String): BaziParams {
        val updated = base.copy(
            name = name.trim(),
            time = birthText,
            xingbie = if (sexIndex == 0) "男" else "女",
            city = city,
            province = province,
            timeYinyang = if (birthValue.calendarType == 1) "阴历" else "阳历",
            run = if (birthValue.calendarType == 1 && birthValue.lunarRun) 1 else 0,
            archive = archived || categoryId != null || projectId > 0,
            hourUnknown = birthValue.isHourNegative,
            category = categoryId ?: 0,
            categoryMove = categoryId != null,
            projectId = projectId
        )
        return BaziParamsNormalizer.normalize(updated)
    }

    // Recomputed on every recomposition; it also keys the preview effect below.
    val birthText = birthString(birthValue)
    // The text depends on the calendar type: 1 is lunar, with a leap prefix; 2 shows the four
    // pillars or a prompt when they are blank; anything else is solar, zero-padded, so year 1988,
    // month 3, day 7 becomes "1988-03-07 " followed by the time text.
    val birthDisplay = when (birthValue.calendarType) {
        1 -> {
            val leap = if (birthValue.lunarRun) "闰" else ""
            val monthName = LunarText.formatMonth(birthValue.lunarMonth)
            val dayName = LunarText.formatDay(birthValue.lunarDay)
            val time = hourMinuteText(birthValue.lunarHour, birthValue.lunarMinute)
            "${birthValue.lunarYear} 年$leap$monthName$dayName $time"
        }
        2 -> if (birthValue.sizhu.isBlank) "请选择" else birthValue.sizhu.pillarStrings.joinToString(" ")
        else -> String.format(
            Locale.CHINA,
            "%04d-%02d-%02d ",
            birthValue.year,
            birthValue.month,
            birthValue.day
        ) + hourMinuteText(birthValue.hour, birthValue.minute)
    }

    // Runs once on entry, not again when the query changes. The project tree must load before the
    // name lookup, otherwise the label lookup would search an empty tree. If the tree call returns
    // no data, the empty tree remains and the label stays unchanged. Categories with a null id are
    // mapped to 0.
    LaunchedEffect(Unit) {
        if (loggedIn) {
            projectsLoading = true
            BaziClient.lpProjects().data?.let { projectTree = it }
            categories = BaziClient.categories().data?.list.orEmpty().map { (it.id ?: 0) to it.title.orEmpty() }
            if (projectId > 0) {
                // An empty lookup result leaves the "keep unchanged" label in place.
                ProjectTreeHelper.getProjectName(projectTree, projectId).takeIf { it.isNotEmpty() }?.let { projectLabel = it }
            }
            projectsLoading = false
        }
    }

    // Re-runs only when the birth text or the place changes; edits to other fields do not refresh
    // the preview.
    LaunchedEffect(birthText, city, province) {
        previewText = buildUpdatedParams(source, birthText).time
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .background(AppColors.Surface)
        ) {
            PaipanTopBar("修改命主信息", { nav.back() })
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(PaipanColors.LineWeak)
            )
        }
        // The weight gives this column all the space under the fixed top bar, so only the form
        // scrolls.
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            val rowModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = scale.scalePx(16), vertical = 8.dp)
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                label = { Text("姓名") },
                modifier = rowModifier
            )
            Row(rowModifier) {
                RadioButton(selected = sexIndex == 0, onClick = { sexIndex = 0 })
                Text("男")
                RadioButton(selected = sexIndex == 1, onClick = { sexIndex = 1 })
                Text("女")
            }
            Text(birthDisplay, rowModifier.clickable { showBirthPicker = true })
            // Shown only when normalization produced a time different from the raw birth text.
            if (previewText.isNotEmpty() && previewText != birthText) {
                Text(previewText, rowModifier)
            }
            Text("$province $city".trim(), rowModifier.clickable { showCityPicker = true })
            // Project and category rows appear only for logged-in users, because their lists are
            // fetched only in that case.
            if (loggedIn) {
                Text(projectLabel, rowModifier.clickable { showProjectPicker = true })
                Text(categoryLabel, rowModifier.clickable { showCategorySheet = true })
            }
            Button(
                onClick = {
                    if (name.isBlank()) {
                        Toast.makeText(ctx, "请输入姓名", Toast.LENGTH_SHORT).show()
                    } else {
                        // Save rebuilds the params from the current state rather than reusing the
                        // preview, so every field is included.
                        nav.openPaipan(buildUpdatedParams(source, birthText).toQueryString())
                    }
                },
                modifier = rowModifier
            ) {
                Text("保存")
            }
        }
    }

    if (showBirthPicker) {
        // The callback receives the new birth value and an optional picked profile; the sheet is
        // closed after the values are applied.
        BaziBirthSheet(birthValue, { showBirthPicker = false }) { value, picked ->
            birthValue = value
            // A picked profile overwrites name, sex, city and province along with the birth
            // value.
            if (picked != null) {
                picked.name?.let { name = it }
                // Assigned as-is, so picked.sex is expected to use the same 0/1 encoding as
                // sexIndex.
                picked.sex?.let { sexIndex = it }
                picked.city?.let { city = it }
                picked.province?.let { province = it }
            }
            showBirthPicker = false
        }
    }
    if (showCityPicker) {
        // The fields write straight into province and city, so edits persist even if the sheet is
        // dismissed without pressing the button.
        ModalBottomSheet(
            onDismissRequest = { showCityPicker = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = AppColors.Surface
        ) {
            OutlinedTextField(
                value = province,
                onValueChange = { province = it },
                singleLine = true,
                label = { Text("省份") },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
            OutlinedTextField(
                value = city,
                onValueChange = { city = it },
                singleLine = true,
                label = { Text("城市") },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
            Button(
                onClick = { showCityPicker = false },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                Text("确定")
            }
        }
    }
    if (showProjectPicker) {
        // The picker can replace the tree through its update callback. Choosing a project stores
        // its id and label and marks the profile archived.
        ArchivePickerDialog(
            projectTree,
            projectsLoading,
            projectId,
            "保持不变",
            { projectTree = it },
            { id, label ->
                projectId = id
                projectLabel = label
                archived = true
                showProjectPicker = false
            },
            { showProjectPicker = false }
        )
    }
    if (showCategorySheet) {
        ModalBottomSheet(
            onDismissRequest = { showCategorySheet = false },
            containerColor = AppColors.Surface
        ) {
            // The current pick is marked with a check. Choosing an entry sets categoryId, which
            // makes buildUpdatedParams send that category with categoryMove set, and marks the
            // profile archived.
            categories.forEach { (id, label) ->
                Text(
                    text = if (id == categoryId) "✓ $label" else label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            categoryId = id
                            categoryLabel = label
                            archived = true
                            showCategorySheet = false
                        }
                        .padding(16.dp)
                )
            }
        }
    }
}
