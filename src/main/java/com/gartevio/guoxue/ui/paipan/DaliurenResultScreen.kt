/*
 * Casts a 大六壬 lesson from the query string the form builds, shows it, and can save it as a record
 * with notes. The query is parsed into DaliurenQikeParams. cast holds the lesson on screen,
 * starting from the one this query last showed or else the form's own params. Each new cast value
 * reruns a LaunchedEffect that calls DaliurenClient.paipan and may save automatically. shiftTime
 * moves a 正时 lesson by 时辰 or by 日, which sets cast and so casts again. Two file-level maps outlive
 * the composition: the last lesson per query, and the saved record id per query and lesson time.
 * Once saved, the save button gives way to LessonNotes. DaliurenRecordDetailScreen reuses
 * LessonBody and LessonNotes for stored records.
 */
package com.gartevio.guoxue.ui.paipan

import android.util.Base64
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.NavDestination
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.DaliurenApi
import com.gartevio.guoxue.data.DlrRecordNote
import com.gartevio.guoxue.data.DaliurenApi.DaliurenContent
import com.gartevio.guoxue.data.DaliurenApi.DaliurenEnvelope
import com.gartevio.guoxue.data.DaliurenApi.DaliurenQikeParams
import com.gartevio.guoxue.data.DaliurenClient
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.google.gson.Gson
import kotlinx.coroutines.launch
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** 大六壬起课结果：四课、三传、天盘；表单要求保存时存为一条记录。 */
@Composable
fun DaliurenResultScreen(query: String, nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Parts are split on '&'. A part with no '=' or with an empty key is dropped, a value that
    // fails to decode becomes "", and a repeated key keeps its last value: "a=1&=x&b" gives only a
    // to "1".
    val q = remember(query) {
        query.split("&").mapNotNull { part ->
            val eq = part.indexOf('=')
            if (eq <= 0) null else part.substring(0, eq) to runCatching { URLDecoder.decode(part.substring(eq + 1), "UTF-8") }.getOrDefault("")
        }.toMap()
    }
    // A missing or non-numeric value reads as 0.
    fun num(k: String) = q[k]?.toIntOrNull() ?: 0
    val params = remember(q) {
        // Pads to two digits, so month 3 becomes "03".
        val two = { k: String -> num(k).toString().padStart(2, '0') }
        // With year 2024, month 3, day 5, hour 9 and minute 0, time is "2024-03-05 09:00". A
        // missing year gives "0". Province and city default only when the key is absent, not when
        // it is empty.
        DaliurenQikeParams(
            event = q["event"].orEmpty(),
            // 正时 casts from the picked date and hour; 活时 from a reported number or a chosen hour branch.
            activeTimeType = if (num("time_mode") == 1) (if (num("huo_is_number") == 1) "number" else "manual") else "datetime",
            time = "${num("year")}-${two("month")}-${two("day")} ${two("hour")}:${two("minute")}",
            zhanShi = q["huo_zhi"].orEmpty(),
            activeNumber = q["huo_number"].orEmpty(),
            province = q["province"] ?: "四川",
            city = q["city"] ?: "成都",
            yuejiang = q["yuejiang"].orEmpty(),
            guiMode = num("guiren"),
        )
    }
    // null means a cast is in progress, or that none has been made yet.
    var env by remember { mutableStateOf<DaliurenEnvelope?>(null) }
    // The lesson shown: the form's, or its time moved with − / + by the unit's hours (2 = 时辰, 24 = 日).
    val unit = remember { mutableIntStateOf(2) }
    // Starting from dlrCasts means returning to the same query shows the moved lesson again rather
    // than the form's lesson.
    val cast = remember { mutableStateOf(dlrCasts[query] ?: params) }
    // Kept per query and lesson time beyond this composition, so coming back from AI解盘 keeps the lesson and its saved record.
    var savedId by remember(cast.value) { mutableStateOf(savedDlrIds[query to cast.value.time]) }
    fun toast(msg: String) = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    // Guards against a second save while one is still running.
    var saving by remember { mutableStateOf(false) }
    suspend fun save(p: DaliurenQikeParams, raw: String?) {
        // A second call returns at once while saving is true.
        if (saving) return
        saving = true
        // finally clears saving even if the call throws. The title is the event or 大六壬, cut to 64
        // characters, and group and project ids are sent only when positive.
        val r = try { DaliurenRecordClient.save(
            title = p.event.ifEmpty { "大六壬" }.take(64), event = p.event, mode = p.activeTimeType,
            groupId = num("app_group").takeIf { it > 0 }, input = Gson().toJson(p), result = raw,
            projectId = num("app_project").takeIf { it > 0 },
        ) } finally { saving = false }
        // The id is also stored under this query and p.time, so this lesson time shows as saved
        // when it is cast again.
        if (r.isSuccess) savedId = r.content?.id?.also { savedDlrIds[query to p.time] = it }
        toast(if (r.isSuccess) "已保存到排盘记录" else r.message.ifEmpty { "保存失败" })
    }

    // Keys compare by equality, so setting an equal params value does not cast again.
    LaunchedEffect(cast.value) {
        // Records this lesson as the one the query shows before the request is sent.
        val p = cast.value.also { dlrCasts[query] = it }
        // Clearing env first brings back 起课中… while the new cast runs.
        env = null
        val e = DaliurenClient.paipan(p)
        // Auto-save runs only when the form asked for it with app_save=1, the lesson is still the
        // form's own, and nothing is saved yet.
        env = e
        // The form's 保存 saves its own lesson; a moved one is saved with 保存到排盘记录.
        if (e.isSuccess && num("app_save") == 1 && p == params && savedId == null) save(p, e.rawContent)
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(Modifier.fillMaxWidth().statusBarsPadding().background(AppColors.Card)) {
            // AI解盘 does nothing until a lesson has been cast.
            PaipanTopBar("大六壬", onBack = { nav.back() }, actions = listOf("AI解盘" to {
                // The reading needs a cast lesson and a signed-in user; the chart goes along as NO_WRAP Base64.
                val raw = env?.rawContent
                if (raw != null) {
                    if (AuthStorage.isLoggedIn()) {
                        // An unsaved lesson passes record id 0.
                        nav.push(NavDestination.DaliurenAi(savedId ?: 0, Base64.encodeToString(raw.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), cast.value.event))
                    } else {
                        // Without a login, AI解盘 hands over to nav.onLogout instead of opening the
                        // reading.
                        nav.onLogout()
                    }
                }
            }, "记录" to { nav.toDaliurenRecords() }))
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineStrong))
        }
        // Only 正时 lessons get the time controls, since only they carry a time that shiftTime can
        // parse.
        if (cast.value.activeTimeType == "datetime") {
            Row(
                Modifier.fillMaxWidth().padding(top = s.scalePx(10)), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(18), Alignment.CenterHorizontally),
            ) {
                // Each tap moves the lesson and casts again at once.
                Text("−", Modifier.clickable { shiftTime(-1, unit, cast) }, color = AppColors.Primary, fontSize = s.scaleSp(20f), fontWeight = FontWeight.Bold)
                Text(cast.value.time, color = AppColors.Ink, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
                Text("+", Modifier.clickable { shiftTime(1, unit, cast) }, color = AppColors.Primary, fontSize = s.scaleSp(20f), fontWeight = FontWeight.Bold)
                // The unit label toggles between 2 and 24 hours.
                Text(if (unit.intValue == 2) "时辰" else "日", Modifier.clickable { unit.intValue = if (unit.intValue == 2) 24 else 2 },
                    color = AppColors.TextSecondary, fontSize = s.scaleSp(13f), fontFamily = GxSansFamily)
            }
        }
        val e = env
        val c = e?.content
        // e null means a cast is in progress; a null c means the answer carried no lesson, and its
        // message is shown.
        if (e == null || c == null) {
            Text(
                if (e == null) "起课中…" else e.message.ifEmpty { "起课失败,请稍后重试" },
                Modifier.fillMaxWidth().padding(top = s.scalePx(80)),
                color = AppColors.TextSecondary, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily, textAlign = TextAlign.Center,
            )
            // Returns from this Column's lambda, so nothing else is drawn under the message.
            return@Column
        }
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(s.scalePx(12)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(12)),
        ) {
            LessonBody(c, cast.value.event)
            // The save button shows until the lesson is saved, then the notes for that record
            // replace it.
            if (savedId == null) {
                Text(
                    "保存到排盘记录",
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(22))).background(AppColors.Primary)
                        .clickable { scope.launch { save(cast.value, e.rawContent) } }.padding(vertical = s.scalePx(11)),
                    color = PaipanColors.OnPrimaryGold, fontSize = s.scaleSp(15f), fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily, textAlign = TextAlign.Center,
                )
            } else {
                // savedId is a delegated var and cannot be smart cast, hence the !!.
                LessonNotes(savedId!!)
            }
        }
    }
}

/** The record each cast lesson (by its query and lesson time) was saved as, and the lesson each query shows. */
private val savedDlrIds = mutableMapOf<Pair<String, String>, Int>()
/**
 * Entries are kept for as long as the process lives; nothing in this file removes them.
 */
private val dlrCasts = mutableMapOf<String, DaliurenQikeParams>()

/** Moves a 正时 lesson's time by [step] units of [hours]; the screen casts the moved lesson again. */
fun shiftTime(step: Int, hours: MutableIntState, cast: MutableState<DaliurenQikeParams>) {
    // This pattern matches the time string built from the form, so parse reads it back.
    val f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    // With unit 2 and step 1, "2024-03-05 23:00" becomes "2024-03-06 01:00", rolling over into the
    // next day.
    cast.value = cast.value.copy(time = LocalDateTime.parse(cast.value.time, f).plusHours(step.toLong() * hours.intValue).format(f))
}

/** 一课的正文：占事与干支、四课、三传、天盘。 */
@Composable
private fun LessonBody(c: DaliurenContent, event: String) {
    // Draws the lesson with no state of its own, so the live result and a saved record look the
    // same.
    val s = rememberDesignScale()
    LessonCard("占事") {
        Text(event.ifEmpty { "（未填所问之事）" }, color = AppColors.Ink, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
        // Any null pillar is left out of the joined 干支 line.
        val g = c.ganzhi
        Text(
            listOfNotNull(g?.year, g?.month, g?.day, g?.hour).joinToString(" ") +
                "  月将 ${c.yuejiang?.name.orEmpty()}  占时 ${c.zhanshi?.name.orEmpty()}",
            color = AppColors.TextSecondary, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily,
        )
    }
    LessonCard("四课") {
        Row(Modifier.fillMaxWidth()) {
            // Read right to left, as the lessons are written: the fourth lesson stands first.
            c.sike.orEmpty().reversed().forEach { k ->
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Glyph(k.shang.orEmpty())
                    Glyph(k.xia.orEmpty())
                }
            }
        }
    }
    LessonCard("三传") {
        // zip stops at the shorter list, so a result with fewer than three 传 shows only those, and
        // any beyond three are not shown.
        listOf("初传", "中传", "末传").zip(c.sanchuan.orEmpty()).forEach { (label, ch) ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(s.scalePx(12))) {
                Text(label, color = AppColors.TextWeak, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
                Glyph(ch.ganzhi.orEmpty())
                Text(listOfNotNull(ch.liuqing, ch.jiang).joinToString(" "), color = AppColors.TextSecondary, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
            }
        }
    }
    LessonCard("天盘") {
        // The 天盘 is laid out six cells to a row, so twelve cells make two rows; a short last row
        // gives each cell more width.
        c.tianpan.orEmpty().chunked(6).forEach { row ->
            Row(Modifier.fillMaxWidth()) {
                row.forEach { cell ->
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Glyph(cell.shen.orEmpty())
                        Text(cell.di.orEmpty(), color = AppColors.TextWeak, fontSize = s.scaleSp(11f), fontFamily = GxSansFamily)
                    }
                }
            }
        }
    }
}

/** 一条已存的大六壬记录：读出当时保存的课。 */
@Composable
fun DaliurenRecordDetailScreen(id: Int, nav: NavActions) {
    // Shows a saved 大六壬 lesson by reading the stored result back through DaliurenApi.parseContent.
    val s = rememberDesignScale()
    var detail by remember { mutableStateOf<DaliurenRecordClient.DlrRecordDetail?>(null) }
    // Loads once for each id.
    LaunchedEffect(id) { detail = DaliurenRecordClient.detail(id) }
    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(Modifier.fillMaxWidth().statusBarsPadding().background(AppColors.Card)) {
            // Falls back to 大六壬记录 while loading or when the title is empty.
            PaipanTopBar(detail?.resp?.content?.title?.takeIf { it.isNotEmpty() } ?: "大六壬记录", onBack = { nav.back() })
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineStrong))
        }
        val d = detail
        // c is null while loading, when the record has no stored result, or when the stored result
        // does not parse.
        val c = d?.resultRaw?.let { DaliurenApi.parseContent(it) }
        if (c == null) {
            Text(
                if (d == null) "载入中…" else d.resp.message.ifEmpty { "这条记录没有保存课" },
                Modifier.fillMaxWidth().padding(top = s.scalePx(80)),
                color = AppColors.TextSecondary, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily, textAlign = TextAlign.Center,
            )
        } else {
            Column(
                Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(s.scalePx(12)),
                verticalArrangement = Arrangement.spacedBy(s.scalePx(12)),
            ) {
                // The event comes from the record itself, not from any form.
                LessonBody(c, d.resp.content?.event.orEmpty())
                // Notes are keyed by the record id this screen was opened with.
                LessonNotes(id)
            }
        }
    }
}

/** 手记 of a saved lesson [recordId]: a tapped note is edited, 删除 removes it. */
@Composable
private fun LessonNotes(recordId: Int) {
    // The note states live only as long as this composition, and the list is loaded again when
    // recordId changes.
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val notes = remember { mutableStateOf<List<DlrRecordNote>>(emptyList()) }
    val input = remember { mutableStateOf("") }
    val editingId = remember { mutableStateOf<Int?>(null) }
    val submitting = remember { mutableStateOf(false) }
    // A failed load leaves the list empty and shows no message.
    LaunchedEffect(recordId) {
        DaliurenRecordClient.notes(recordId).let { if (it.isSuccess) notes.value = it.content?.list.orEmpty() }
    }
    LessonCard("笔记") {
        notes.value.forEach { n ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Tapping a note enters edit mode: its id goes into editingId and its text into
                // the input.
                Text(n.content.orEmpty(), Modifier.weight(1f).clickable { editingId.value = n.id; input.value = n.content.orEmpty() },
                    color = AppColors.Ink, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
                // noteDelete is given the notes state so the list can be updated after the call; a
                // null id is sent as 0.
                Text("删除", Modifier.clickable { scope.launch { noteDelete(n.id ?: 0, notes, ctx) } },
                    color = AppColors.TextWeak, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(s.scalePx(8))) {
            InputField(input.value, "写下这一课的笔记", Modifier.weight(1f), false) { input.value = it }
            // The action reads 修改 while a note is being edited, and 添加 otherwise.
            Text(if (editingId.value == null) "添加" else "修改", Modifier.clickable {
                // submitting is set before the launch, so a quick second tap cannot start another
                // submit.
                if (!submitting.value) {
                    submitting.value = true
                    scope.launch { NoteSubmitAction(input.value, recordId, editingId, submitting, input, notes, ctx) }
                }
            }, color = AppColors.Primary, fontSize = s.scaleSp(14f), fontWeight = FontWeight.Bold, fontFamily = GxSansFamily)
        }
    }
}

/**
 * A titled card shared by every section of a lesson and by the notes.
 */
@Composable
private fun LessonCard(title: String, content: @Composable () -> Unit) {
    val s = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(14))).background(AppColors.Card).padding(s.scalePx(14)),
        verticalArrangement = Arrangement.spacedBy(s.scalePx(8)),
    ) {
        Text(title, color = AppColors.Ink, fontSize = s.scaleSp(15f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        content()
    }
}

/**
 * Each glyph is colored by FiveElementColors from its first character.
 */
@Composable
private fun Glyph(text: String) {
    val s = rememberDesignScale()
    Text(
        text, color = Color(FiveElementColors.colorOfFirstChar(text)), fontSize = s.scaleSp(20f),
        fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily,
    )
}
