/*
 * Shows an AI reading for a chart passed in as Base64-encoded JSON, with a one-line summary of the
 * chart at the top and a follow-up question bar at the bottom. On entry it either loads a saved AI
 * snapshot from the chart's record or asks AiChatApi to generate a new reading. Every state change
 * goes through one shared DaliurenAiSnapshot, which holds the answer, the conversation id and the
 * follow-up turns. generateAnalysis and askQuestion each replace that snapshot and then call
 * saveRecord, which writes the whole snapshot back to the record as JSON. The loading and asking
 * flags keep a generation and a follow-up from running at the same time.
 */
package com.gartevio.guoxue.ui.paipan

import android.util.Base64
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.AiChatApi
import com.gartevio.guoxue.data.AiTurn
import com.gartevio.guoxue.data.DlrAiAnswer
import com.gartevio.guoxue.data.DaliurenAiSnapshot
import com.gartevio.guoxue.data.DaliurenApi
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val USE_MOCK = false

/**
 * Full-width body paragraph whose line height is 1.95 times its font size, so answers that wrap
 * over several lines stay loosely spaced; AnalysisResultContent uses it for every paragraph.
 */
@Composable
fun TextRow(text: String, theme: DensityScale) = Text(text, modifier = Modifier.fillMaxWidth(), color = AppColors.Ink, fontSize = theme.scaleSp(13.5f), fontFamily = GxSansFamily, lineHeight = theme.scaleSp(13.5f) * 1.95f)

/**
 * Section with a header row (accent mark, serif title, optional subtitle) and, below it, the
 * caller's content stacked in a column; a null subtitle leaves the right side of the header empty.
 */
@Composable
fun SectionCard(
    title: String,
    subtitle: String?,
    theme: DensityScale,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = theme.scalePx(20))) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Short accent mark in front of the section title
            Box(
                modifier = Modifier
                    .width(theme.scalePx(14))
                    .height(theme.scalePx(2))
                    .background(AppColors.Primary, RectangleShape),
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = theme.scalePx(8)),
                color = AppColors.Ink,
                fontSize = theme.scaleSp(15.5f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
            )
            // The weighted spacer takes up the free width and pushes the subtitle to the right
            // edge of the row.
            Spacer(Modifier.weight(1f))
            subtitle?.let {
                Text(
                    text = it,
                    color = Color(0xFFA89E8C),
                    fontSize = theme.scaleSp(11.5f),
                    fontFamily = GxSansFamily,
                )
            }
        }
        // Wrapping content in a Column makes several children emitted by the caller stack
        // vertically rather than overlap inside the Box.
        Box(modifier = Modifier.padding(top = theme.scalePx(9))) {
            Column {
                content()
            }
        }
    }
}

/**
 * Draws up to four sections, and each one appears only when its field is non-empty; an answer
 * whose fields are all empty draws nothing.
 */
@Composable
fun AnalysisResultContent(result: DlrAiAnswer, theme: DensityScale) {
    if (result.conclusion.isNotEmpty()) {
        SectionCard("一句话结论", null, theme) {
            TextRow(result.conclusion, theme)
        }
    }
    if (result.evidence.isNotEmpty()) {
        SectionCard("盘面依据", "课体 · 三传", theme) {
            // The first item has no top padding so it sits directly under the section header, and
            // each later item is spaced 7 scaled units below the one before it.
            result.evidence.forEachIndexed { i, item ->
                Box(modifier = Modifier.padding(top = if (i == 0) 0.dp else theme.scalePx(7))) {
                    TextRow(item, theme)
                }
            }
        }
    }
    if (result.timing.isNotEmpty()) {
        SectionCard("时间参考", "应期", theme) {
            TextRow(result.timing, theme)
        }
    }
    if (result.advice.isNotEmpty()) {
        // The subtitle shows the item count, so three advice items show "3 条".
        SectionCard("行事建议", "${result.advice.size} 条", theme) {
            result.advice.forEachIndexed { i, item ->
                Box(modifier = Modifier.padding(top = if (i == 0) 0.dp else theme.scalePx(7))) {
                    // Indices 0 to 9 are prefixed with the Chinese numerals one to ten, and later
                    // indices fall back to Arabic i + 1: the 11th item (i = 10) is shown as "11、"
                    // followed by the text.
                    val candidates = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
                    TextRow(
                        (if (i < candidates.size) candidates[i] else (i + 1).toString()) + "、" + item,
                        theme,
                    )
                }
            }
        }
    }
}

/**
 * A recordId of zero or less marks a chart that has not been saved, so nothing is read from or
 * written to a record; contentRawB64 carries the chart JSON and event is shown as the question
 * being divined.
 */
@Composable
fun DaliurenAiScreen(
    nav: NavActions,
    recordId: Int,
    contentRawB64: String,
    event: String,
) {
    val theme = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val divider = Color(0xFFF0E9DC)
    val gson = remember { Gson() }

    // Single source of truth for what is shown and saved; it is replaced whole, never mutated in
    // place.
    var snapshot by remember { mutableStateOf(DaliurenAiSnapshot()) }
    // loading covers a full generation and asking covers a follow-up; each blocks the other's
    // entry point.
    var loading by remember { mutableStateOf(false) }
    var asking by remember { mutableStateOf(false) }
    var errText by remember { mutableStateOf("") }
    var rateLimited by remember { mutableStateOf(false) }
    var question by remember { mutableStateOf("") }

    // Recomputed only when the Base64 argument changes; a decoding failure yields null, which
    // leaves the chart summary empty and makes generateAnalysis send an empty string.
    val contentRaw = remember(contentRawB64) {
        try {
            String(Base64.decode(contentRawB64, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: Throwable) { null }
    }
    // Parsed only to build the header summary; the AI request sends the raw JSON text, not this
    // object.
    val detail = remember(contentRaw) {
        contentRaw?.let { raw ->
            try { gson.fromJson(raw, DaliurenApi.DaliurenContent::class.java) } catch (e: Throwable) { null }
        }
    }

    // Skipped for unsaved charts. It serializes the entire current snapshot, so each save replaces
    // the record's AI data with the full history; a failed save only shows a toast and keeps the
    // in-memory snapshot.
    suspend fun saveRecord() {
        if (recordId <= 0) return
        val json = gson.toJson(snapshot)
        val w = DaliurenRecordClient.save(id = recordId, ai = json)
        if (!w.isSuccess) {
            Toast.makeText(
                context,
                w.message.ifEmpty { "解盘已生成,但没能存进档案" },
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    suspend fun generateAnalysis() {
        // The flag is checked and set before the first suspension, so a second launch while a
        // request is still in flight returns at once.
        if (loading) return
        loading = true
        errText = ""
        // Clearing the old error and rate-limit flags lets the spinner branch show instead of a
        // stale error message.
        rateLimited = false
        val result = AiChatApi.sendMessage(contentRaw.orEmpty())
        // loading is cleared before the result is inspected, so exactly one of the error branch or
        // the answer branch takes over from the spinner.
        loading = false
        val answer = result.answer
        // A success that carries no parsed answer is handled as a failure. rateLimited is recorded
        // here so the retry link can be hidden.
        if (!result.isSuccess || answer == null) {
            rateLimited = result.isRateLimited
            val msg = result.message.ifEmpty { "解盘失败,请稍后重试" }
            errText = msg
            return
        }
        // Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // Regeneration starts a new snapshot with the new conversation id and no turns, so earlier
        // follow-ups are dropped from the screen and are then overwritten in the record by
        // saveRecord.
        snapshot = DaliurenAiSnapshot(
            conversationId = result.conversationId,
            answer = answer,
            createdAt = now,
            turns = emptyList(),
        )
        saveRecord()
    }

    suspend fun askQuestion() {
        val text = question.trim()
        // Blank or whitespace-only input is ignored, and so is any attempt made while a generation
        // or another question is running.
        if (text.isEmpty() || asking || loading) return
        asking = true
        // The conversation id from the current reading is sent with the question to continue the
        // same conversation.
        val messageId = snapshot.conversationId
        val result = AiChatApi.sendMessage(text, messageId)
        asking = false
        if (!result.isSuccess) {
            Toast.makeText(
                context,
                result.message.ifEmpty { "追问失败,请稍后重试" },
                Toast.LENGTH_SHORT,
            ).show()
            return
        }
        // Prefers the parsed answer's conclusion; when that is null or empty it falls back to the
        // raw reply text.
        val reply = result.answer?.conclusion?.takeIf { it.isNotEmpty() }
            ?: result.rawAnswer
        if (reply.isEmpty()) {
            Toast.makeText(context, "没有拿到回复,请换个问法", Toast.LENGTH_SHORT).show()
            return
        }
        val cur = snapshot
        val asked = AiTurn(
            question = text,
            answer = reply,
            at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
        )
        // Appends the new turn after all earlier ones. The input is cleared only on success, so
        // text from a failed send stays in the field to try again.
        snapshot = cur.copy(turns = snapshot.turns + asked)
        question = ""
        saveRecord()
    }

    // A saved record with an answer is shown as is; otherwise the reading is generated.
    LaunchedEffect(recordId) {
        // A cached snapshot counts only if its answer is non-null. A missing aiRaw, malformed JSON
        // or an answer-less snapshot falls through to generating a new reading.
        if (recordId > 0) {
            val resp = DaliurenRecordClient.detail(recordId)
            val cachedJson = resp.aiRaw
            val cached = cachedJson?.let {
                try {
                    gson.fromJson(it, DaliurenAiSnapshot::class.java)
                } catch (e: Throwable) { null }
            }
            if (cached?.answer != null) {
                snapshot = cached
                return@LaunchedEffect
            }
        }
        generateAnalysis()
    }

    // Vertical layout: a fixed header, a scrolling body that takes the remaining height through
    // weight, and an optional input bar pinned at the bottom.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFDF8))) {
        Column(modifier = Modifier.background(AppColors.Surface).statusBarsPadding()) {
            Row(
                modifier = Modifier
                    .height(theme.scalePx(50))
                    .padding(horizontal = theme.scalePx(18)),
                horizontalArrangement = Arrangement.spacedBy(theme.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.size(theme.scalePx(21)).clickable { nav.pop() },
                    tint = AppColors.Ink,
                )
                Text(
                    text = "✦ AI 解盘",
                    color = AppColors.Ink,
                    fontSize = theme.scaleSp(16),
                    fontFamily = GxSerifFamily,
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = "重新生成",
                    modifier = Modifier.clickable {
                        // Regenerating is disabled while any request runs, and the label turns
                        // grey to show this.
                        if (!loading && !asking) {
                            scope.launch { generateAnalysis() }
                        }
                    },
                    color = if (!loading && !asking) AppColors.Primary else Color(0xFFA89E8C),
                    fontSize = theme.scaleSp(13),
                    fontFamily = GxSansFamily,
                )
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(divider))
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = theme.scalePx(16)),
        ) {
            // Only unsaved charts get this banner; "去保存" simply pops back to the previous screen.
            if (recordId <= 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = theme.scalePx(12))
                        .background(Color(0xFFFBF4E8), RoundedCornerShape(theme.scalePx(8)))
                        .padding(horizontal = theme.scalePx(12), vertical = theme.scalePx(9)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "此盘尚未保存,解盘结果不会留存",
                        color = Color(0xFF6C6455),
                        fontSize = theme.scaleSp(12.5f),
                        fontFamily = GxSansFamily,
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = "去保存",
                        modifier = Modifier.clickable { nav.pop() },
                        color = AppColors.Primary,
                        fontSize = theme.scaleSp(12.5f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = GxSansFamily,
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = theme.scalePx(14), bottom = theme.scalePx(4)),
            ) {
                // Chart summary: day/hour, the four lessons and the three transmissions
                val chartParts = ArrayList<String>()
                // A missing chart or ganzhi yields empty strings. With day "D" and hour "H" the
                // first part is "D日H"; with only an hour it is just "H"; with neither, no part is
                // added.
                val dayGanZhi = detail?.ganzhi?.day ?: ""
                val hourGanZhi = detail?.ganzhi?.hour ?: ""
                if (dayGanZhi.isNotEmpty() || hourGanZhi.isNotEmpty()) {
                    chartParts.add(if (dayGanZhi.isNotEmpty()) "${dayGanZhi}日$hourGanZhi" else hourGanZhi)
                }
                // Each lesson is its upper and lower parts joined directly, a null part counting
                // as empty, and the lessons are separated by spaces.
                val lessons = (detail?.sike ?: emptyList()).joinToString(" ") { it.shang.orEmpty() + it.xia.orEmpty() }
                if (lessons.isNotEmpty()) {
                    chartParts.add(lessons)
                }
                // Keeps only the last character of each transmission's ganzhi; entries whose
                // ganzhi is null or empty are skipped, so three entries ending in a, b and c give
                // "三传abc".
                val chuan = (detail?.sanchuan ?: emptyList())
                    .mapNotNull { it.ganzhi?.lastOrNull()?.toString() }
                    .joinToString("")
                if (chuan.isNotEmpty()) {
                    chartParts.add("三传$chuan")
                }
                // Parts are joined with " · "; when every part is missing the line renders empty
                // but still takes up space.
                Text(
                    text = chartParts.joinToString(" · "),
                    color = Color(0xFF6C6455),
                    fontSize = theme.scaleSp(13),
                    fontFamily = GxSansFamily,
                )

                // Metadata runs in the order event, natal year, current year, and each item is
                // added only when non-empty; the whole line is omitted when none exist.
                val metaParts = ArrayList<String>()
                if (event.isNotEmpty()) {
                    metaParts.add("占事:$event")
                }
                detail?.nianming?.takeIf { it.isNotEmpty() }?.let { metaParts.add("本命$it") }
                detail?.xingnian?.takeIf { it.isNotEmpty() }?.let { metaParts.add("行年$it") }
                val meta = metaParts.joinToString(" · ")
                if (meta.isNotEmpty()) {
                    Text(
                        text = meta,
                        modifier = Modifier.padding(top = theme.scalePx(4)),
                        color = Color(0xFF8A8172),
                        fontSize = theme.scaleSp(12.5f),
                        fontFamily = GxSansFamily,
                    )
                }
            }
            // Display priority is spinner, then error, then answer; if none of these applies the
            // body below the summary stays empty.
            val answer = snapshot.answer
            if (loading) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = theme.scalePx(60)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(color = AppColors.Primary)
                    Text(
                        text = "正在解盘…",
                        modifier = Modifier.padding(top = theme.scalePx(10)),
                        color = Color(0xFFA89E8C),
                        fontSize = theme.scaleSp(13),
                        fontFamily = GxSansFamily,
                    )
                }
            } else if (errText.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = theme.scalePx(50)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = errText,
                        color = Color(0xFF6C6455),
                        fontSize = theme.scaleSp(13),
                        fontFamily = GxSansFamily,
                    )
                    // The retry link is hidden after a rate-limited failure, which leaves only the
                    // message.
                    if (!rateLimited) {
                        Text(
                            text = "重试",
                            modifier = Modifier
                                .padding(top = theme.scalePx(10))
                                .clickable {
                                    // generateAnalysis checks loading itself, so repeated taps
                                    // cannot start parallel requests.
                                    scope.launch { generateAnalysis() }
                                },
                            color = AppColors.Primary,
                            fontSize = theme.scaleSp(14),
                            fontFamily = GxSansFamily,
                        )
                    }
                }
            } else if (answer != null) {
                AnalysisResultContent(answer, theme)
                // Follow-up turns appear below the analysis in the order they were asked; the
                // first gets extra top spacing to set it apart from the last section.
                snapshot.turns.forEachIndexed { i, turn ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = theme.scalePx(if (i == 0) 20 else 14))
                            .background(AppColors.Surface, RoundedCornerShape(theme.scalePx(9)))
                            .padding(theme.scalePx(12)),
                    ) {
                        Text(
                            text = "问:${turn.question}",
                            color = Color(0xFF6C6455),
                            fontSize = theme.scaleSp(13),
                            fontWeight = FontWeight.Medium,
                            fontFamily = GxSansFamily,
                        )
                        Text(
                            text = turn.answer,
                            modifier = Modifier.padding(top = theme.scalePx(7)),
                            color = AppColors.Ink,
                            fontSize = theme.scaleSp(13.5f),
                            fontFamily = GxSansFamily,
                            lineHeight = theme.scaleSp(13.5f) * 1.95f,
                        )
                    }
                }
                Text(
                    text = "AI 断语依据课体与毕法自动生成,供参考。",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = theme.scalePx(22), bottom = theme.scalePx(24)),
                    color = Color(0xFFA89E8C),
                    fontSize = theme.scaleSp(12.5f),
                    fontFamily = GxSansFamily,
                    lineHeight = theme.scaleSp(12.5f) * 1.6f,
                )
            }
        }
        // The bar needs a previous answer and no error. During a regeneration the old answer is
        // still in the snapshot, so the bar stays visible, but askQuestion returns early while
        // loading is set.
        if (snapshot.answer != null && errText.isEmpty()) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(divider))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.Surface)
                    .padding(horizontal = theme.scalePx(16), vertical = theme.scalePx(10)),
                horizontalArrangement = Arrangement.spacedBy(theme.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BasicTextField(
                    value = question,
                    onValueChange = { question = it },
                    modifier = Modifier
                        .weight(1f)
                        .border(1.dp, divider, RoundedCornerShape(theme.scalePx(9)))
                        .padding(horizontal = theme.scalePx(11), vertical = theme.scalePx(8)),
                    textStyle = TextStyle(
                        color = AppColors.Ink,
                        fontSize = theme.scaleSp(13.5f),
                        fontFamily = GxSansFamily,
                        lineHeight = theme.scaleSp(13.5f) * 1.6f,
                    ),
                    decorationBox = { innerTextField ->
                        if (question.isEmpty()) {
                            // Placeholder is drawn under the inner text field only while the input
                            // is empty.
                            Text(
                                text = "接着问一句…",
                                color = Color(0xFFA89E8C),
                                fontSize = theme.scaleSp(13.5f),
                                fontFamily = GxSansFamily,
                            )
                        }
                        innerTextField()
                    },
                )
                Text(
                    text = if (asking) "思考中" else "发送",
                    modifier = Modifier
                        .background(if (asking) Color(0xFFA89E8C) else AppColors.Primary, CircleShape)
                        .clickable {
                            // The button always launches; askQuestion decides whether anything is
                            // sent, so taps during a pending question do nothing.
                            scope.launch { askQuestion() }
                        }
                        .padding(horizontal = theme.scalePx(15), vertical = theme.scalePx(8)),
                    color = Color.White,
                    fontSize = theme.scaleSp(13),
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSansFamily,
                )
            }
        }
    }
}
