/*
 * Shows one divination chart result and lets the user save it as a record. PaipanResultScreen
 * either reads a stored record by id or computes a new chart from the URL-style query. It keeps
 * the parsed JSON in content and the unparsed text in rawContent, then picks a renderer and a
 * detail sheet by tool. Both the auto-save path (app_save=1) and the manual save panel go through
 * doSave, which needs content and rawContent already filled by the load effect. buildRecordTitle
 * derives default titles from the JSON header, and colorizeByWuxing colours text one character at
 * a time.
 */
package com.gartevio.guoxue.ui.paipan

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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.qimenPaipan
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.data.UrlQueryHelper
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.paipanRequestAction
import com.gartevio.guoxue.data.toStringList
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val PpLine = Color(0xFFF0E9DC)
private val PpGray = Color(0xFF8A8172)
private val PpInk2 = Color(0xFF5A5147)
private val PpGridLine = Color(0xFF2B2622)

/**
 * 排盘结果页
 *
 *   - 记录模式（recordId > 0）：按记录 ID 取详情 content 只读展示
 *   - 自动保存：app_save=1 时排盘成功后按 app_group / app_project 自动保存
 *   - 底栏：原文/断语 · 保存（打开保存面板）
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PaipanResultScreen(
    tool: DivinationSchool,
    query: String = "",
    nav: NavActions,
    recordId: Int = 0,
) {
    val D = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // A positive recordId changes three things. The load effect reads the stored record instead of
    // computing one. savedRecordId starts as that id, so saves update it. The ZIWEI renderer
    // receives false for its third argument.
    val isRecordMode = recordId > 0

    // Splits the query on '&' and URL-decodes each value as UTF-8. Pieces with no '=' or with '='
    // at index 0 are dropped, and so are keys starting with app_, because those are read
    // separately below. Example: "event=a%20b&app_save=1&x" yields [("event","a b")]. This is
    // state because the ZIWEI renderer may replace it, and that restarts the load effect, which is
    // keyed on params.
    var params by remember { mutableStateOf(query.split("&").mapNotNull {
        val i = it.indexOf('='); if (i > 0 && !it.startsWith("app_"))
            it.substring(0, i) to URLDecoder.decode(it.substring(i + 1), "UTF-8") else null
    }) }

    var content by remember { mutableStateOf<JsonObject?>(null) }   // JSON content 对象
    var loading by remember { mutableStateOf(true) }
    var errorText by remember { mutableStateOf<String?>(null) }
    var reloadKey by remember { mutableIntStateOf(0) }
    // Null means this result has not been saved yet. After the first successful save it holds the
    // server id, so later saves pass that id back to DaliurenRecordClient.save instead of null.
    var savedRecordId by remember { mutableStateOf(if (isRecordMode) recordId else null) }
    var recordTitle by remember { mutableStateOf("") }
    var recordGroupId by remember { mutableIntStateOf(0) }
    var rawContent by remember { mutableStateOf<String?>(null) }
    // This flag is cleared inside the load effect before saving. A later rerun (retry or params
    // change) therefore does not auto-save a second time.
    var pendingAutoSave by remember { mutableStateOf(UrlQueryHelper.getQueryParam(query, "app_save") == "1") }
    // Both ids fall back to 0 when the parameter is missing or not numeric. Besides the auto-save,
    // they also preselect the panel for a result that has no saved record yet.
    val autoSaveGroupId = remember { UrlQueryHelper.getQueryParam(query, "app_group")?.toIntOrNull() ?: 0 }
    val autoSaveProjectId = remember { UrlQueryHelper.getQueryParam(query, "app_project")?.toIntOrNull() ?: 0 }
    var showSavePanel by remember { mutableStateOf(false) }
    var showRawSheet by remember { mutableStateOf(false) }

    // 临时档案手动保存面板状态
    var groups by remember { mutableStateOf(listOf<DlrRecordGroup>()) }
    var panelTitle by remember { mutableStateOf("") }
    var panelGroupId by remember { mutableIntStateOf(0) }
    // Read once per composition. It decides whether the panel shows a project tree (LpProjectChip)
    // or group chips, and whether doSave sends a projectId.
    val lpOn = remember { LpArchivePrefs.isEnabled(ctx) }
    var lpTree by remember { mutableStateOf(ProjectTree(null)) }
    var panelProjectId by remember { mutableIntStateOf(0) }
    var showProjectPicker by remember { mutableStateOf(false) }
    var recordProjectId by remember { mutableIntStateOf(0) }
    var saving by remember { mutableStateOf(false) }

    // Recomputed from params on every recomposition; empty when there is no event parameter.
    val eventText = params.firstOrNull { it.first == "event" }?.second ?: ""

    // ---- 加载档案树（面板使用）：临时档案开启时加载项目树，否则加载分组列表 ----
    suspend fun loadLpTree() {
        if (lpOn) {
            val res = DaliurenRecordClient.lpProjects()
            if (res.isSuccess) {
                lpTree = res.content ?: ProjectTree(null)
                if (panelProjectId == 0) {
                    val project = ProjectTreeHelper.pickDefaultProject(lpTree)
                    if (project != null) panelProjectId = project.id
                }
            }
        } else {
            val res = DaliurenRecordClient.groups()
            if (res.isSuccess) {
                groups = res.content?.list ?: emptyList()
            }
        }
    }

    // ---- 执行保存 ----
    suspend fun doSave(title: String, groupId: Int, projectId: Int, closePanel: Boolean) {
        val c = content ?: return
        val raw = rawContent ?: return
        val header = c.getObject("header")
        // ZIWEI keeps its pillars as the array sizhu_nongli. The other tools use the object sizhu
        // keyed by year/month/day/hour. Both become one ordered list here.
        val ganzhiList = if (tool == DivinationSchool.ZIWEI) {
            header.getArray("sizhu_nongli").toStringList()
        } else {
            listOf(
                header.getObject("sizhu").getString("year"),
                header.getObject("sizhu").getString("month"),
                header.getObject("sizhu").getString("day"),
                header.getObject("sizhu").getString("hour"),
            )
        }
        val meta = JsonObject()
        meta.addProperty("v", 1)
        val ganzhi = JsonObject()
        // List index 0..3 maps to year, month, day, hour. Missing entries are skipped, so a
        // two-element list gives an object with only year and month.
        listOf("year", "month", "day", "hour").forEachIndexed { i, key ->
            val value = ganzhiList.getOrNull(i)
            if (value != null) ganzhi.addProperty(key, value)
        }
        meta.add("ganzhi", ganzhi)
        meta.addProperty(
            "date_text",
            if (tool == DivinationSchool.ZIWEI) header.getString("solar_input") else header.getObject("solar").getString("text"),
        )
        meta.addProperty("mode_text", tool.title)
        meta.addProperty("zhanshi", buildRecordTitle(tool, eventText, c))
        val paramsJson = JsonObject()
        for ((key, value) in params) {
            paramsJson.addProperty(key, value)
        }
        // The title is cut to 64 characters, and the event text falls back to the title. A project
        // id is sent only when lpOn is set and the id is positive; otherwise it is null and
        // projectDefault is true. Example: lpOn false with projectId 5 sends null and true.
        val res = DaliurenRecordClient.save(
            savedRecordId,
            title.take(64),
            eventText.ifEmpty { title },
            "zhengshi",
            groupId,
            meta.toString(),
            paramsJson.toString(),
            raw,
            projectId = if (lpOn && projectId > 0) projectId else null,
            projectDefault = !lpOn || projectId <= 0,
            paipanType = tool.key,
        )
        if (res.isSuccess) {
            // An existing id is kept, so only the first save adopts the server id. If the response
            // carries no id, the value stays null and the next save again passes null.
            savedRecordId = savedRecordId ?: res.content?.id
            recordTitle = title
            recordGroupId = groupId
            recordProjectId = projectId
            Toast.makeText(ctx, "已保存", Toast.LENGTH_SHORT).show()
            // Auto-save passes closePanel=false, so it never changes panel visibility.
            if (closePanel) showSavePanel = false
        } else {
            // Shows the server message, or a generic failure text when that message is empty.
            Toast.makeText(ctx, res.message.ifEmpty { "保存失败,请稍后重试" }, Toast.LENGTH_SHORT).show()
        }
    }

    // ---- 加载排盘结果 ----
    LaunchedEffect(reloadKey, params) {
        loading = true
        errorText = null
        if (isRecordMode) {
            val detail = DaliurenRecordClient.detail(recordId)
            val raw = detail.resultRaw
            if (detail.resp.isSuccess && raw != null) {
                // A parse failure leaves content null. rawContent and the record fields are still
                // set, but errorText is set below, so the error view is shown.
                content = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
                rawContent = raw
                val record = detail.resp.content
                if (record != null) {
                    recordTitle = record.title ?: ""
                    recordGroupId = record.group_id ?: 0
                    recordProjectId = record.project_id ?: 0
                }
                if (content == null) errorText = "记录数据异常"
            } else {
                errorText = detail.resp.message.ifEmpty { "记录加载失败,请稍后重试" }
            }
            loading = false
            // Returns here so that record mode never reaches the compute or auto-save code.
            return@LaunchedEffect
        }
        // QIMEN is computed through qimenPaipan. Every other tool goes through its own api.
        val res = if (tool == DivinationSchool.QIMEN) qimenPaipan(params) else withContext(Dispatchers.IO) { paipanRequestAction(tool, params) }
        val c = res.content
        // A result counts only if isOk is true and content is non-null. On failure, content keeps
        // any earlier value, but the set errorText hides it.
        if (res.isOk && c != null) {
            content = c
            rawContent = res.rawContent
            // ---- 自动保存（app_save=1） ----
            if (pendingAutoSave) {
                pendingAutoSave = false
                doSave(buildRecordTitle(tool, eventText, c), autoSaveGroupId, autoSaveProjectId, closePanel = false)
            }
        } else {
            errorText = res.message.ifEmpty { "排盘失败,请稍后重试" }
        }
        loading = false
    }

    // ======================= UI =======================
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        PaipanTopBar("排盘结果", onBack = { nav.back() })
        // The branch order matters: loading wins over error, and error wins over content. A failed
        // reload therefore hides any earlier chart.
        if (loading) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(color = AppColors.Primary)
                Text(
                    tool.loadingText,
                    Modifier.padding(top = D.scalePx(10)),
                    color = AppColors.TextSecondary,
                    fontSize = D.scaleSp(13),
                    fontFamily = GxSansFamily,
                )
            }
        } else if (errorText != null) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    errorText ?: "",
                    Modifier.padding(horizontal = D.scalePx(30)),
                    color = AppColors.TextSecondary,
                    fontSize = D.scaleSp(13),
                    fontFamily = GxSansFamily,
                )
                Text(
                    "点击重试",
                    Modifier.padding(top = D.scalePx(10)).clickable { reloadKey++ },
                    color = AppColors.Primary,
                    fontSize = D.scaleSp(14),
                    fontFamily = GxSansFamily,
                )
            }
        } else {
            val c = content
            if (c != null) {
                // Takes the height left above the bottom bar. It is capped at 560dp wide and
                // centred, and it scrolls vertically.
                Column(
                    Modifier.weight(1f)
                        .widthIn(max = 560.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = D.scalePx(14))
                ) {
                    // 按工具选择对应的排盘渲染器
                    when (tool) {
                        DivinationSchool.LIUYAO -> LiuyaoResultView(c, eventText)
                        DivinationSchool.MEIHUA -> showHexagram(c, eventText)
                        DivinationSchool.JINKOU -> ChartHeaderCard(c, eventText)
                        DivinationSchool.QIMEN -> PanContent(c)
                        DivinationSchool.XUANKONG -> XuankongClassicChart(c)
                        // ZIWEI also gets the current params, a flag that is true only outside
                        // record mode, and a setter. A new params value reloads the chart through
                        // the effect.
                        DivinationSchool.ZIWEI -> PaipanContent(c, params, !isRecordMode, { params = it })
                        else -> ChartHeader(c, eventText)
                    }
                    Spacer(Modifier.height(D.scalePx(30)))
                }
            }
        }
        // The bar appears only when the chart view itself is shown, matching the success branch
        // above.
        if (content != null && !loading && errorText == null) {
            OldResultBar(
                if (savedRecordId == null) "保存" else "已保存",
                { showRawSheet = true },
                {
                    // The panel title prefers the saved record title and otherwise uses the
                    // generated default. For a saved record the preselection is its own group and
                    // project; otherwise it is the auto-save ids from the query.
                    panelTitle = recordTitle.ifEmpty { content?.let { buildRecordTitle(tool, eventText, it) } ?: "" }
                    if (savedRecordId != null) {
                        panelGroupId = recordGroupId
                        panelProjectId = recordProjectId
                    } else {
                        panelGroupId = autoSaveGroupId
                        panelProjectId = autoSaveProjectId
                    }
                    showSavePanel = true
                    // The tree or group list is fetched again each time the panel opens, after the
                    // panel is already visible.
                    scope.launch { loadLpTree() }
                },
                { shareApp(ctx) },
                if (tool == DivinationSchool.QIMEN) "断语" else "原文",
            )
        }
    }

    if (showRawSheet) {
        val c = content
        if (c != null) {
            // Picks the detail sheet per tool, in parallel with the renderer choice above. Every
            // variant closes by clearing showRawSheet.
            when (tool) {
                DivinationSchool.JINKOU -> DetailDialog(c) { showRawSheet = false }
                DivinationSchool.QIMEN -> QimenTextDialog(c) { showRawSheet = false }
                DivinationSchool.XUANKONG -> XuankongClassicTextDialog(c) { showRawSheet = false }
                DivinationSchool.ZIWEI -> ChartDetailSheet(c) { showRawSheet = false }
                else -> RawTextSheet(c, tool) { showRawSheet = false }
            }
        }
    }

    if (showSavePanel) {
        ModalBottomSheet(
            onDismissRequest = { showSavePanel = false },
            containerColor = AppColors.Background,
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .padding(horizontal = D.scalePx(18))
                    .padding(bottom = D.scalePx(30))
            ) {
                Text(
                    "保存到档案",
                    color = AppColors.Ink,
                    fontSize = D.scaleSp(16),
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSerifFamily,
                )
                Row(
                    Modifier.fillMaxWidth().padding(vertical = D.scalePx(14)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SectionLabel("标题")
                    BasicTextField(
                        value = panelTitle,
                        onValueChange = { panelTitle = it },
                        modifier = Modifier.weight(1f)
                            .border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(D.scalePx(6)))
                            .padding(horizontal = D.scalePx(10), vertical = D.scalePx(8)),
                        textStyle = TextStyle(color = AppColors.Ink, fontSize = D.scaleSp(16), fontFamily = GxSerifFamily),
                        singleLine = true,
                    )
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                    verticalAlignment = Alignment.Top,
                ) {
                    SectionLabel("分组")
                    FlowRow(
                        Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                        verticalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                    ) {
                        // With lpOn only panelProjectId can change here; otherwise only
                        // panelGroupId can. doSave drops the project id when lpOn is false.
                        if (lpOn) {
                            LpProjectChip(
                                lpTree,
                                panelProjectId,
                                showProjectPicker,
                                onPickerChange = { showProjectPicker = it },
                                onPick = { panelProjectId = it },
                            )
                        } else {
                            // A null group name is shown as empty text. Picking a group whose id
                            // is null selects 0.
                            groups.forEach { group ->
                                GroupChip(group.name ?: "", group.id == panelGroupId) { panelGroupId = group.id ?: 0 }
                            }
                        }
                    }
                }
                Box(
                    Modifier.fillMaxWidth()
                        .padding(top = D.scalePx(20))
                        .height(D.scalePx(44))
                        .background(AppColors.Primary, RoundedCornerShape(D.scalePx(22)))
                        .clickable {
                            // The saving flag ignores taps while a save is running. It is reset
                            // once doSave returns, whether the save succeeded or failed.
                            if (!saving) {
                                scope.launch {
                                    saving = true
                                    doSave(panelTitle, panelGroupId, panelProjectId, closePanel = true)
                                    saving = false
                                }
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        if (savedRecordId == null) "保存" else "更新",
                        color = Color.White,
                        fontSize = D.scaleSp(16),
                        fontWeight = FontWeight.Medium,
                        fontFamily = GxSerifFamily,
                    )
                }
            }
        }
    }
}

/** 保存记录时的默认标题：优先事件描述或盘头名称，按工具回退 */
private fun buildRecordTitle(tool: DivinationSchool, eventText: String, content: JsonObject): String = when (tool) {
    // The event text wins for these tools. Otherwise the header name is used, then the tool title.
    // Example: LIUYAO with no event and an empty name gives tool.title.
    DivinationSchool.JINKOU, DivinationSchool.LIUYAO, DivinationSchool.MEIHUA ->
        eventText.ifEmpty { content.getObject("header").getString("name").ifEmpty { tool.title } }
    // XUANKONG, ZIWEI and QIMEN ignore eventText. XUANKONG falls back from the header name to
    // shan.text, and ZIWEI to header.zao.
    DivinationSchool.XUANKONG ->
        content.getObject("header").getString("name").ifEmpty { content.getObject("shan").getString("text") }
    DivinationSchool.ZIWEI ->
        content.getObject("header").getString("name").ifEmpty { content.getObject("header").getString("zao") }
    // QIMEN tries the header name, then method_text, then the tool title.
    DivinationSchool.QIMEN ->
        content.getObject("header").getString("name")
            .ifEmpty { content.getObject("header").getString("method_text") }
            .ifEmpty { tool.title }
}

/** 按五行给每个字符着色 */
fun colorizeByWuxing(s: String): AnnotatedString = buildAnnotatedString {
    // Adds one styled span per Char. Each colour comes from FiveElementColors.colorOfFirstChar
    // applied to that single character as a string.
    for (ch in s) {
        withStyle(SpanStyle(color = Color(FiveElementColors.colorOfFirstChar(ch.toString())))) {
            append(ch)
        }
    }
}
