package com.gartevio.guoxue.ui.paipan

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.appDimens
import java.util.UUID

@Composable
fun BaziNotesSection(c: BaziContent, params: BaziParams) {
    val dims = appDimens()
    val context = LocalContext.current

    // The index matches the order of the labels below, and the default opens the 点评 tab.
    var selectedTab by remember { mutableStateOf(1) }        // 0=反馈 1=点评
    // Keyed by params, so another chart starts from its own stored note. With no stored entry it
    // starts blank: null id and timestamp, empty texts and events, update time 0.
    val note = remember(params) {
        mutableStateOf(
            BaziNotesStore.loadNotes()[params.toSignString()]
                ?: BaziNote(params.toSignString(), null, null, "", "", "", "", "", "", "", "", emptyList(), 0L)
        )
    }
    // This and the next two states are keyed by params too, so they reset with the chart.
    var noteId by remember(params) { mutableStateOf(0) }
    var casesId by remember(params) { mutableStateOf(0) }
    // 后端同步成功后置 true;否则下方提示笔记只存本机
    var online by remember(params) { mutableStateOf(false) }
    var deletedServerIds by remember(params) { mutableStateOf<List<Int>>(emptyList()) }
    var editingAspect by remember { mutableStateOf<LifeAspect?>(null) }
    var showingEvents by remember { mutableStateOf(false) }
    // 0 comes from the 按大运添加 button and 1 from the ⊕ button. The value is passed to
    // showLuckCycleSheet.
    var showingSheet by remember { mutableStateOf(1) }
    // Drives the button label. Every edit sets it back to false.
    var saved by remember { mutableStateOf(false) }

    // 拉取后端这份命盘的笔记;拿到数据就覆盖本地并存一份
    LaunchedEffect(params) {
        // Runs again whenever params change and cancels the previous fetch. On failure or null
        // data the local note stays as loaded and online stays false.
        val res = BaziClient.note(params)
        val d = res.data
        if (res.isSuccess && d != null) {
            online = true
            noteId = d.note?.id ?: 0
            casesId = d.caseId
            // The event list was just reloaded from the server, so pending deletions no longer
            // apply.
            deletedServerIds = emptyList()
            val n = d.note
            // The server copy replaces the whole note, including any edits typed before the fetch
            // returned. An id of 0 or less becomes null, and the local timestamp is seconds as a
            // Double.
            note.value = BaziNote(
                params.toSignString(),
                n?.id?.takeIf { it > 0 }?.toString(),
                System.currentTimeMillis() / 1000.0,
                n?.note.orEmpty(),
                n?.title.orEmpty(),
                n?.health.orEmpty(),
                n?.family.orEmpty(),
                n?.temperament.orEmpty(),
                n?.masterComment.orEmpty(),
                n?.remark.orEmpty(),
                d.caseInfo,
                (d.events ?: emptyList()).map {
                    // Each fetched event gets a fresh random UUID, so its local identity changes
                    // on every fetch. The server id is passed separately as the last argument.
                    BaziNoteEvent(UUID.randomUUID().toString(), it.year, it.title, it.level, it.pillar, it.note, it.id)
                },
                n?.updateTime ?: 0L,
            )
            // The fetched note is written straight to the store, so the button can show it as
            // saved without a tap.
            BaziNotesStore.saveNote(note.value)
            saved = true
        }
    }

    val density = LocalDensity.current
    // 键盘弹起时收起命盘头部
    val imeVisible = WindowInsets.ime.getBottom(density) > with(density) { 120.dp.roundToPx() }
    val focusManager = LocalFocusManager.current

    // imePadding on the outer Box lifts the overlaid save bar above the keyboard.
    Box(Modifier.fillMaxSize().background(AppColors.Primary).imePadding()) {
        Column(Modifier.fillMaxSize()) {
            if (!imeVisible) {
                ChartHeader(c, params)
            }

            // The 96dp bottom padding keeps the last content clear of the save bar, which is 46 +
            // 12 + 20 = 78dp tall.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    // 点空白处收起键盘
                    .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
                    .padding(horizontal = dims.dp(18))
                    .padding(top = dims.dp(16), bottom = dims.dp(96)),
                verticalArrangement = Arrangement.spacedBy(dims.dp(15)),
            ) {
                // ── 反馈 / 点评 档 ───────────────────────────────────────
                Row(
                    Modifier
                        .clip(RoundedCornerShape(dims.dp(21)))
                        .background(PaipanColors.Card)
                        .border(1.dp, PaipanColors.CardBorder, RoundedCornerShape(dims.dp(21)))
                        .padding(dims.dp(3)),
                    horizontalArrangement = Arrangement.spacedBy(dims.dp(3)),
                ) {
                    listOf("反馈", "点评").forEachIndexed { idx, label ->
                        val on = idx == selectedTab
                        Box(
                            Modifier
                                .weight(1f)
                                .height(dims.dp(36))
                                .clip(RoundedCornerShape(dims.dp(18)))
                                .then(
                                    if (on) {
                                        Modifier.background(
                                            Brush.horizontalGradient(listOf(Color(0xFFC19A53), AppColors.Gold))
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .clickable { selectedTab = idx },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                label,
                                color = if (on) AppColors.Primary else AppColors.Ink,
                                fontSize = dims.sp(15f),
                                fontWeight = if (on) FontWeight.Bold else FontWeight.Normal,
                                fontFamily = TitleFontFamily,
                                letterSpacing = dims.sp(3f),
                            )
                        }
                    }
                }

                if (selectedTab == 0) {
                    // ── 反馈档:每个方面一行,点开选择;下面三段自由填写 ─
                    Column(Modifier.fillMaxWidth()) {
                        // Shows one row per LifeAspect entry, in enum order.
                        LifeAspect.entries.forEach { aspect ->
                            NoteEntryRow(aspect.title, pickProfileField(note.value, aspect)) {
                                editingAspect = aspect
                            }
                        }
                        NoteInputSection("健康状态", note.value.health) { v ->
                            note.value = note.value.copy(health = v)
                            saved = false
                        }
                        NoteInputSection("六亲状况", note.value.family) { v ->
                            note.value = note.value.copy(family = v)
                            saved = false
                        }
                        NoteInputSection("性情描述", note.value.temperament) { v ->
                            note.value = note.value.copy(temperament = v)
                            saved = false
                        }
                    }
                } else {
                    // ── 点评档 ─
                    Column(
                        Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(dims.dp(8)),
                    ) {
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(dims.dp(14)))
                                .background(PaipanColors.Card)
                                .padding(dims.dp(12)),
                        ) {
                            NoteTextField(note.value.masterComment, "请输入师傅点评", 14f, dims.dp(150)) { v ->
                                note.value = note.value.copy(masterComment = v)
                                saved = false
                            }
                        }
                    }
                }

                // ── 关键事件 section ─────────────────────────────────────
                Text(
                    "关键事件反馈记录",
                    color = AppColors.Ink,
                    fontSize = dims.sp(15f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                )
                // With no events, a hint explains how to add one.
                if (note.value.events.isEmpty()) {
                    Text(
                        "还没有关键事件。点右下角 ⊕ 选一个大运或流年,标上平/吉/凶,再写发生了什么。",
                        Modifier.padding(vertical = dims.dp(6)),
                        color = AppColors.TextWeak,
                        fontSize = dims.sp(12.5f),
                        fontFamily = BodyFontFamily,
                    )
                } else {
                    Column(Modifier.fillMaxWidth()) {
                        // The flag marks the last row.
                        note.value.events.forEachIndexed { i, ev ->
                            RecordRow(
                                ev,
                                i == note.value.events.lastIndex,
                                { updated ->
                                    note.value = note.value.copy(
                                        events = note.value.events.map { if (it == ev) updated else it },
                                    )
                                    saved = false
                                },
                                {
                                    // 已上过后端的事件记下 id,保存时一并删除
                                    ev.id.toIntOrNull()?.let { deletedServerIds = deletedServerIds + it }
                                    // List minus removes only the first element equal to ev, so an
                                    // equal duplicate stays.
                                    note.value = note.value.copy(events = note.value.events - ev)
                                    saved = false
                                },
                            )
                        }
                    }
                }

                // 关键事件入口:左边按大运添加,右边 ⊕ 添加
                Row(
                    Modifier.fillMaxWidth().padding(top = dims.dp(2)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(dims.dp(34))
                            .clip(RoundedCornerShape(dims.dp(9)))
                            .background(PaipanColors.Card)
                            .clickable {
                                showingSheet = 0
                                showingEvents = true
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.DateRange, "按大运添加", Modifier.size(dims.dp(19)), tint = AppColors.Gold)
                    }
                    Spacer(Modifier.weight(1f))
                    Box(
                        Modifier
                            .size(dims.dp(36))
                            .clip(CircleShape)
                            .background(AppColors.Gold)
                            .clickable {
                                showingSheet = 1
                                showingEvents = true
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.Add, "添加关键事件", Modifier.size(dims.dp(18)), tint = AppColors.Primary)
                    }
                }

                // online turns true only after a successful fetch, so this hint stays for the
                // whole visit otherwise.
                if (!online) {
                    Text(
                        "当前未登录或网络不通,这份笔记只存在本机 —— 换手机、重装 App 会丢,也不会同步到网页端。登录后重新进入本页即可同步。",
                        color = AppColors.TextWeak,
                        fontSize = dims.sp(11f),
                        fontFamily = BodyFontFamily,
                        lineHeight = dims.sp(17f),
                    )
                }
            }
        }

        // 底部保存栏
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(AppColors.Primary)
                .padding(horizontal = dims.dp(18))
                .padding(top = dims.dp(12), bottom = dims.dp(20)),
            horizontalArrangement = Arrangement.spacedBy(dims.dp(12)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
                    .weight(1f)
                    .height(dims.dp(46))
                    .clip(RoundedCornerShape(dims.dp(23)))
                    .background(Brush.horizontalGradient(listOf(Color(0xFFC19A53), AppColors.Gold)))
                    .clickable {
                        // Stamps the save time in seconds, then writes only to the local store;
                        // nothing here sends the note to the backend.
                        note.value = note.value.copy(updatedAt = System.currentTimeMillis() / 1000.0)
                        BaziNotesStore.saveNote(note.value)
                        saved = true
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    if (saved) "已保存" else "保存",
                    color = AppColors.Primary,
                    fontSize = dims.sp(16f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                    letterSpacing = dims.sp(3.2f),
                )
            }
            Box(
                Modifier
                    .size(dims.dp(46))
                    .clip(CircleShape)
                    .background(PaipanColors.Card)
                    .clickable { (context as? Activity)?.finish() },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier.size(dims.dp(20)).clip(CircleShape).background(Color(0xFF8A6A2E)),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        Modifier.size(dims.dp(16)).clip(CircleShape).background(PaipanColors.Card),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(Modifier.size(dims.dp(6)).clip(CircleShape).background(Color(0xFF8A6A2E)))
                    }
                }
            }
        }
    }

    // The picker stays up while editingAspect is set. Both dismiss and pick clear it.
    editingAspect?.let { aspect ->
        showPicker(aspect, pickProfileField(note.value, aspect), { editingAspect = null }) { v ->
            note.value = note.value.withAspect(aspect, v)
            saved = false
            editingAspect = null
        }
    }

    if (showingEvents) {
        // A picked event is appended at the end of the list and closes the sheet.
        showLuckCycleSheet(c, showingSheet, { showingEvents = false }) { event ->
            note.value = note.value.copy(events = note.value.events + event)
            saved = false
            showingEvents = false
        }
    }
}
