/*
 * Builds the note-taking page for one bazi chart and the sync routine that sends that page's note
 * to the backend. The page keeps the whole note in one MutableState keyed by the chart parameters.
 * It starts from the local store, and a background fetch from BaziClient replaces it when the
 * server returns a note. Every edit swaps in a copied BaziNote and clears the saved flag, and key
 * events come from a luck-cycle and yearly-pillar picker sheet. Saving always writes locally
 * first; when signed in, it then runs the sync under a mutex and passes the state holders so
 * server ids are written back into them. The sync must post the note header first, because events
 * are sent only after a header id exists.
 */
package com.gartevio.guoxue.ui.paipan

import java.util.UUID
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.LuckLevels
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import androidx.activity.ComponentActivity
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.net.AuthStorage
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziSavedId
import com.gartevio.guoxue.data.NameFormatter
import util.ColorUtils

/**
 * 大运/流年选择 sheet。[index] 初始页签:0=大运 1=流年。
 * 大运行带到达年岁+干支+起始年,流年行带年份+干支;滚轮选中一行后点"确定"回传。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLuckCycleSheet(
    c: BaziContent,
    index: Int,
    onDismiss: () -> Unit,
    onConfirm: (BaziNoteEvent) -> Unit,
) {
    val scale = rememberDesignScale()
    // Seeded from index only on first composition; because remember has no key, a later index from
    // the caller is ignored while the sheet stays composed.
    var tab by remember { mutableStateOf(index) }
    // The chosen mark survives tab switches and becomes the event's mark on confirm.
    var pickedMark by remember { mutableStateOf("平") }
    // tab: 0 = 大运, 1 = 流年
    val rows = remember(tab, c) {
        // Tab 0 example: an entry with age 8, ganzhi X and year 1990 gives the text "8岁  X
        // 1990年起"; an entry missing ganzhi or year is skipped entirely.
        buildList {
            if (tab == 0) {
                c.dayunLiunianList.forEach { dy ->
                    val gz = dy.ganzhi ?: return@forEach
                    val yr = dy.year ?: return@forEach
                    val age = dy.age
                    // With no age the prefix is empty, so the text then starts with the two
                    // separating spaces.
                    val line1 = if (age != null) "${age}岁" else ""
                    add(EventRow(yr, gz, "$line1  ${gz}  ${yr}年起"))
                }
            } else {
                // Tab 1 expands each luck cycle's ten items into one row per year, offset from the
                // cycle's start year.
                c.dayunLiunianList.forEach { dy ->
                    val startYr = dy.year ?: return@forEach
                    // Example: start year 1990 and item index 2 give year 1992; cycles with null
                    // tenItems add nothing.
                    dy.tenItems?.forEachIndexed { i, item ->
                        val nm = item.name ?: ""
                        // Blank names are dropped, so the year sequence can have gaps.
                        if (nm.isNotEmpty()) add(EventRow(startYr + i, nm, "${startYr + i}年  $nm"))
                    }
                }
            }
        }
    }
    val listState = rememberLazyListState()
    // The selected row is taken to be the first visible item; the 110 top padding places that item
    // inside the centred band, so both mean the same row.
    val visibleTop by remember(listState) {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    // skipPartiallyExpanded makes the sheet open straight to full height, and with no drag handle
    // it closes through cancel, confirm or the outside-dismiss request.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.Primary,
        dragHandle = null,
    ) {
        // In design units the middle area gets 392 − 64 (header) − 66 (mark row) = 262, which is
        // exactly 110 + 42 + 110, so one 42-high row fits between the list's two paddings.
        Column(modifier = Modifier.fillMaxWidth().height(scale.scalePx(392))) {

            Row(
                modifier = Modifier.fillMaxWidth().height(scale.scalePx(64)).padding(horizontal = scale.scalePx(18)),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Cancel only dismisses and builds no event.
                Text(
                    text = "取消",
                    modifier = Modifier.clickable(onClick = onDismiss),
                    color = AppColors.TextSecondary,
                    fontSize = scale.scaleSp(14f),
                    fontFamily = GxSansFamily,
                )
                Spacer(Modifier.weight(1f))

                // 选的是"大运"还是"流年"。
                Row(modifier = Modifier.clip(RoundedCornerShape(scale.scalePx(20))).background(AppColors.Primary)) {

                    // Switching tabs rebuilds rows but keeps the list's scroll position, so the
                    // same index is then read from the new list.
                    listOf("大运", "流年").forEachIndexed { it, label ->

                        Text(
                            label,
                            modifier = Modifier
                                .clip(RoundedCornerShape(scale.scalePx(20)))
                                .background(if (it == tab) AppColors.Ink else Color.Transparent)
                                .clickable(onClick = {
                                    tab = it
                                })
                                .padding(horizontal = scale.scalePx(24), vertical = scale.scalePx(8)),
                            color = if (it == tab) AppColors.Primary else Color(0xFF3A352D),
                            fontSize = scale.scaleSp(14f),
                            fontWeight = FontWeight.Medium,
                            fontFamily = GxSansFamily,
                        )
                    }
                }
                Spacer(Modifier.weight(1f))

                // Confirm reads whichever row sits at the selection band at the moment of the tap.
                Text(
                    text = "确定",
                    modifier = Modifier.clickable(onClick = {
                        val row = rows.getOrNull(visibleTop)
                        if (row != null) {
                            // A fresh UUID gives the event its local identity, and serverId 0
                            // marks it as never synced, so the sync step posts it without an id.
                            // The title is seeded with the ganzhi and the note starts empty.
                            onConfirm(
                                BaziNoteEvent(
                                    id = UUID.randomUUID().toString(),
                                    serverId = 0,
                                    title = row.ganzhi.orEmpty(),
                                    year = row.year,
                                    ganzhi = row.ganzhi.orEmpty(),
                                    mark = pickedMark,
                                    note = "",
                                )
                            )
                        }
                    }),
                    color = if (rows.isEmpty()) AppColors.TextWeak else AppColors.Gold,
                    fontSize = scale.scaleSp(14f),
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSansFamily,
                )
            }

            // weight(1f) lets this area take all height left between the header and mark rows.
            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                // Shown when the chart has no usable luck-cycle data for the current tab.
                if (rows.isEmpty()) {
                    Text(
                        "这张盘还没有大运数据,无法按大运或流年定位事件。",
                        modifier = Modifier.padding(horizontal = scale.scalePx(24)),
                        color = AppColors.TextWeak,
                        fontSize = scale.scaleSp(13f),
                        fontFamily = GxSansFamily,
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // 居中的选中带,和列表行同高;上下留白让首尾行也能滚到中间
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(scale.scalePx(42))
                            .padding(horizontal = scale.scalePx(18))
                            .background(PaipanColors.RowSoft)
                    )
                    // Snap fling stops each fling on a row boundary, keeping one row aligned with
                    // the band.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(vertical = scale.scalePx(110)),
                        flingBehavior = rememberSnapFlingBehavior(listState),
                    ) {
                        // Only the row at visibleTop is drawn in ink; the others are dimmed.
                        itemsIndexed(rows) { i, row ->
                            Box(
                                modifier = Modifier.fillMaxWidth().height(scale.scalePx(42)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    row.text,
                                    color = if (i == visibleTop) AppColors.Ink else AppColors.TextWeak,
                                    fontSize = scale.scaleSp(14f),
                                    fontFamily = GxSansFamily,
                                )
                            }
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().height(scale.scalePx(66)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One tappable option per luck level; tapping changes only pickedMark, and no
                // event is made until confirm.
                LuckLevels.all.forEach { m ->

                    Row(
                        modifier = Modifier
                            .padding(horizontal = scale.scalePx(13))
                            .clickable(onClick = {
                                pickedMark = m
                            }),
                        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(7)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // 彩色圆环,选中时中间再点一个同色圆点
                        Box(
                            modifier = Modifier
                                .size(scale.scalePx(17))
                                .clip(CircleShape)
                                .background(Color(LuckLevels.getColor(m))),
                            contentAlignment = Alignment.Center,
                        ) {
                            // A 14-unit disc inside the 17-unit coloured one leaves a 1.5-unit
                            // coloured ring on each side.
                            Box(
                                modifier = Modifier
                                    .size(scale.scalePx(14))
                                    .clip(CircleShape)
                                    .background(AppColors.Primary),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The 9-unit dot marks the current pick.
                                if (pickedMark == m) {
                                    Box(
                                        Modifier
                                            .size(scale.scalePx(9))
                                            .clip(CircleShape)
                                            .background(Color(LuckLevels.getColor(m)))
                                    )
                                }
                            }
                        }
                        Text(
                            m,
                            color = Color(LuckLevels.getColor(m)),
                            fontSize = scale.scaleSp(14.5f),
                            fontFamily = GxSansFamily,
                        )
                    }

                }

            }
        }
    }
}

/**
 * Hosts the feedback/comment tabs, the key-event list and the bottom save bar for the chart given
 * by params; all edits go through the note state created here.
 */
@Composable
fun BaziNotesSection(c: BaziContent, params: BaziParams) {
    val dims = rememberDesignScale()
    val context = LocalContext.current

    // Opens on the comment tab (index 1).
    var selectedTab by remember { mutableStateOf(1) }        // 0=反馈 1=点评
    // Keyed by params, so another chart gets a fresh state loaded from the store. With no stored
    // note, a blank one is built with the chart's sign string, empty text fields, no events and
    // 0.0 as its time.
    val note = remember(params) {
        mutableStateOf(
            BaziNotesStore.loadNotes()[params.toSignString()]
                ?: BaziNote(params.toSignString(), null, null, "", "", "", "", "", "", "", "", emptyList(), 0.0)
        )
    }
    // Kept as MutableState objects as well as delegates, because the sync routine receives the
    // holders and writes server ids back into them.
    val noteIdState = remember(params) { mutableStateOf(0) }
    var noteId by noteIdState
    val casesIdState = remember(params) { mutableStateOf(0) }
    var casesId by casesIdState
    // 后端同步成功后置 true;否则下方提示笔记只存本机
    var online by remember(params) { mutableStateOf(false) }
    // Server ids of events removed since the last save; the sync deletes them and clears the list
    // on full success.
    val deletedServerIdsState = remember(params) { mutableStateOf<List<Int>>(emptyList()) }
    var deletedServerIds by deletedServerIdsState
    val scope = rememberCoroutineScope()
    // Not keyed, so it lives for the whole screen; overlapping save taps queue behind it. A later
    // sync then sees the server ids written back by an earlier one, rather than posting the same
    // new events again.
    val syncMutex = remember { Mutex() }
    var editingAspect by remember { mutableStateOf<LifeAspect?>(null) }
    var showingEvents by remember { mutableStateOf(false) }
    // Tab index handed to the picker sheet: 0 from the left button, 1 from the ⊕ button.
    var showingSheet by remember { mutableStateOf(1) }
    // Only drives the save button label; any edit sets it back to false.
    var saved by remember { mutableStateOf(false) }

    // 拉取后端这份命盘的笔记;拿到数据就覆盖本地并存一份
    LaunchedEffect(params) {
        // The fetch starts as the page opens, so anything typed before it returns is replaced once
        // a server note arrives.
        val res = BaziClient.note(params)
        val d = res.data
        if (res.isSuccess && d != null) {
            online = true
            // Zero stands for "no server note", which the sync treats as not yet created.
            noteId = d.note?.id ?: 0
            casesId = d.casesId
            // The fetched event list replaces the local one, so pending deletions no longer apply.
            deletedServerIds = emptyList()
            // With no note on the server the local one stays.
            val n = d.note ?: return@LaunchedEffect
            // The server id is stored as text only when positive. The fetched master comment and
            // events come from the response body, not from the note object.
            note.value = BaziNote(
                params.toSignString(),
                n?.id?.takeIf { it > 0 }?.toString(),
                System.currentTimeMillis() / 1000.0,
                n?.job.orEmpty(),
                n?.edu.orEmpty(),
                n?.wealth.orEmpty(),
                n?.marriage.orEmpty(),
                n?.health.orEmpty(),
                n?.liuqin.orEmpty(),
                n?.xingqing.orEmpty(),
                d.masterComment,
                (d.events ?: emptyList()).map {
                    // Each fetched event gets a fresh random UUID, so its local identity changes
                    // on every fetch. The server id is kept as serverId.
                    BaziNoteEvent(UUID.randomUUID().toString(), it.id, it.title, it.year, it.pillar, it.level, it.note)
                },
                (n?.updateTime ?: 0L).toDouble(),
            )
            // Writes the fetched copy locally so the store matches the server.
            BaziNotesStore.saveNote(note.value)
            // The page now shows exactly what was stored, so it counts as saved.
            saved = true
        }
    }

    val density = LocalDensity.current
    // 键盘弹起时收起命盘头部
    val imeVisible = WindowInsets.ime.getBottom(density) > with(density) { 120.dp.roundToPx() }
    val focusManager = LocalFocusManager.current

    // imePadding shrinks the whole box above the keyboard, which keeps the bottom-aligned save bar
    // visible while typing.
    Box(Modifier.fillMaxSize().background(AppColors.Primary).imePadding()) {
        Column(Modifier.fillMaxSize()) {
            if (!imeVisible) {
                ChartHeader(c, params)
            }

            // The 96 bottom padding clears the overlaid save bar, which is 46 high plus 12 and 20
            // of padding, 78 in total.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    // 点空白处收起键盘
                    .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
                    .padding(horizontal = dims.scalePx(18))
                    .padding(top = dims.scalePx(16), bottom = dims.scalePx(96)),
                verticalArrangement = Arrangement.spacedBy(dims.scalePx(15)),
            ) {
                // ── 反馈 / 点评 档 ───────────────────────────────────────
                Row(
                    Modifier
                        .clip(RoundedCornerShape(dims.scalePx(21)))
                        .background(AppColors.Card)
                        .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(dims.scalePx(21)))
                        .padding(dims.scalePx(3)),
                    horizontalArrangement = Arrangement.spacedBy(dims.scalePx(3)),
                ) {
                    // Two-segment switch; the selected segment gets the gold gradient and bold
                    // text.
                    listOf("反馈", "点评").forEachIndexed { idx, label ->
                        val on = idx == selectedTab
                        Box(
                            Modifier
                                .weight(1f)
                                .height(dims.scalePx(36))
                                .clip(RoundedCornerShape(dims.scalePx(18)))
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
                                fontSize = dims.scaleSp(15f),
                                fontWeight = if (on) FontWeight.Bold else FontWeight.Normal,
                                fontFamily = GxSerifFamily,
                                letterSpacing = dims.scaleSp(3f),
                            )
                        }
                    }
                }

                if (selectedTab == 0) {
                    // ── 反馈档:每个方面一行,点开选择;下面三段自由填写 ─
                    Column(Modifier.fillMaxWidth()) {
                        // Each aspect row shows its current text, and tapping it opens the picker
                        // through editingAspect.
                        LifeAspect.entries.forEach { aspect ->
                            NoteEntryRow(aspect.title, aspectText(note.value, aspect)) {
                                editingAspect = aspect
                            }
                        }
                        // Every keystroke copies the whole note with the changed field and marks
                        // it unsaved.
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
                        verticalArrangement = Arrangement.spacedBy(dims.scalePx(8)),
                    ) {
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(dims.scalePx(14)))
                                .background(AppColors.Card)
                                .padding(dims.scalePx(12)),
                        ) {
                            // Master comment box with a 150-unit minimum height.
                            NoteTextField(note.value.masterComment, "请输入师傅点评", 14f, dims.scalePx(150)) { v ->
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
                    fontSize = dims.scaleSp(15f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
                // Shown instead of the list when no events exist.
                if (note.value.events.isEmpty()) {
                    Text(
                        "还没有关键事件。点右下角 ⊕ 选一个大运或流年,标上平/吉/凶,再写发生了什么。",
                        Modifier.padding(vertical = dims.scalePx(6)),
                        color = AppColors.TextWeak,
                        fontSize = dims.scaleSp(12.5f),
                        fontFamily = GxSansFamily,
                    )
                } else {
                    Column(Modifier.fillMaxWidth()) {
                        // The last row is flagged, so RecordRow can draw it differently.
                        note.value.events.forEachIndexed { i, ev ->
                            RecordRow(
                                ev,
                                i == note.value.events.lastIndex,
                                { updated ->
                                    note.value = note.value.copy(
                                        events = note.value.events.map { if (it == ev) it.copy(note = updated) else it },
                                    )
                                    saved = false
                                },
                                {
                                    // 已上过后端的事件记下 id,保存时一并删除
                                    ev.serverId.takeIf { it > 0 }?.let { deletedServerIds = deletedServerIds + it }
                                    // Removes the first event equal to this one.
                                    note.value = note.value.copy(events = note.value.events - ev)
                                    saved = false
                                },
                            )
                        }
                    }
                }

                // 关键事件入口:左边按大运添加,右边 ⊕ 添加
                Row(
                    Modifier.fillMaxWidth().padding(top = dims.scalePx(2)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(dims.scalePx(34))
                            .clip(RoundedCornerShape(dims.scalePx(9)))
                            .background(AppColors.Card)
                            .clickable {
                                // Opens the picker on the luck-cycle tab.
                                showingSheet = 0
                                showingEvents = true
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.DateRange, "按大运添加", Modifier.size(dims.scalePx(19)), tint = AppColors.Gold)
                    }
                    Spacer(Modifier.weight(1f))
                    Box(
                        Modifier
                            .size(dims.scalePx(36))
                            .clip(CircleShape)
                            .background(AppColors.Gold)
                            .clickable {
                                // Opens the picker on the yearly-pillar tab.
                                showingSheet = 1
                                showingEvents = true
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.Add, "添加关键事件", Modifier.size(dims.scalePx(18)), tint = AppColors.Primary)
                    }
                }

                // online reflects only the initial fetch; a later successful save does not hide
                // this notice.
                if (!online) {
                    Text(
                        "当前未登录或网络不通,这份笔记只存在本机 —— 换手机、重装 App 会丢,也不会同步到网页端。登录后重新进入本页即可同步。",
                        color = AppColors.TextWeak,
                        fontSize = dims.scaleSp(11f),
                        fontFamily = GxSansFamily,
                        lineHeight = dims.scaleSp(17f),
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
                .padding(horizontal = dims.scalePx(18))
                .padding(top = dims.scalePx(12), bottom = dims.scalePx(20)),
            horizontalArrangement = Arrangement.spacedBy(dims.scalePx(12)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Full-width save button in the bar overlaid at the bottom of the box.
            Box(
                Modifier
                    .weight(1f)
                    .height(dims.scalePx(46))
                    .clip(RoundedCornerShape(dims.scalePx(23)))
                    .background(Brush.horizontalGradient(listOf(Color(0xFFC19A53), AppColors.Gold)))
                    .clickable {
                        // Stamps the save time in seconds, writes the local store, then sends the
                        // note to the backend when signed in.
                        note.value = note.value.copy(updatedAt = System.currentTimeMillis() / 1000.0)
                        // The local write happens before any network work, so the note is kept
                        // even when the sync fails.
                        BaziNotesStore.saveNote(note.value)
                        // Set as soon as the local copy is written, without waiting for the sync
                        // result.
                        saved = true
                        // Not signed in: the save stops at the local store.
                        if (!AuthStorage.isLoggedIn()) {
                            Toast.makeText(context, "已保存到本机(未登录,未同步)", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, "保存中…", Toast.LENGTH_SHORT).show()
                            // The coroutine belongs to this composition's scope and is cancelled
                            // if the page leaves mid-sync; the mutex runs syncs one after another.
                            scope.launch { syncMutex.withLock { saveNotes(c, params, note, casesIdState, noteIdState, deletedServerIdsState, context) } }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Reflects only the local save state.
                Text(
                    if (saved) "已保存" else "保存",
                    color = AppColors.Primary,
                    fontSize = dims.scaleSp(16f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                    letterSpacing = dims.scaleSp(3.2f),
                )
            }
            Box(
                Modifier
                    .size(dims.scalePx(46))
                    .clip(CircleShape)
                    .background(AppColors.Card)
                    // Closes this page, as a back press does.
                    .clickable { (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() },
                contentAlignment = Alignment.Center,
            ) {
                // Nested circles draw the close button's icon.
                Box(
                    Modifier.size(dims.scalePx(20)).clip(CircleShape).background(Color(0xFF8A6A2E)),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        Modifier.size(dims.scalePx(16)).clip(CircleShape).background(AppColors.Card),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(Modifier.size(dims.scalePx(6)).clip(CircleShape).background(Color(0xFF8A6A2E)))
                    }
                }
            }
        }
    }

    // The picker is composed only while an aspect is being edited; choosing writes the value
    // through withAspect and closes it.
    editingAspect?.let { aspect ->
        showPicker(aspect, aspectText(note.value, aspect), { editingAspect = null }) { v ->
            note.value = note.value.withAspect(aspect, v)
            saved = false
            editingAspect = null
        }
    }

    // The sheet is composed only while showingEvents is true; a confirmed event is appended to the
    // end of the list and the sheet closes.
    if (showingEvents) {
        showLuckCycleSheet(c, showingSheet, { showingEvents = false }) { event ->
            note.value = note.value.copy(events = note.value.events + event)
            saved = false
            showingEvents = false
        }
    }
}

/**
 * A tappable row showing a label, the current value or "未填写" when empty, and an arrow, with a 1dp
 * divider drawn along its bottom edge.
 */
@Composable
private fun NoteEntryRow(
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    val scale = rememberDesignScale()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(scale.scalePx(44)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = Color(0xFF3A352D),
                fontSize = scale.scaleSp(14f),
                fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
            )
            Text(
                text = value.ifEmpty { "未填写" },
                color = if (value.isEmpty()) PaipanColors.Placeholder else AppColors.Ink,
                fontSize = scale.scaleSp(14f),
                fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(scale.scalePx(15)),
                tint = PaipanColors.Placeholder,
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(1.dp)
                .background(PaipanColors.RowLine, RectangleShape),
        )
    }
}

/**
 * Unstyled text field with a placeholder drawn underneath when the value is empty. When it has
 * focus and the keyboard is up, it asks its scrolling parent to bring it into view.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
internal fun NoteTextField(
    value: String,
    placeholder: String,
    fontSize: Float,
    minHeight: Dp,
    onValueChange: (String) -> Unit,
) {
    val scale = rememberDesignScale()
    val requester = remember { BringIntoViewRequester() }
    var focused by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // The keyboard counts as shown once its bottom inset exceeds 120dp.
    val imeVisible = WindowInsets.ime.getBottom(density) > with(density) { 120.dp.roundToPx() }
    // Keyed on both flags, so the scroll also runs when focus comes first and the keyboard
    // finishes rising afterwards.
    LaunchedEffect(focused, imeVisible) {
        if (focused && imeVisible) {
            requester.bringIntoView()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = minHeight)
            .bringIntoViewRequester(requester),
    ) {
        // The placeholder sits in the same Box as the field, so the field draws over it and it
        // vanishes on the first character.
        if (value.isEmpty()) {
            Text(
                text = placeholder,
                fontSize = scale.scaleSp(fontSize),
                color = PaipanColors.Placeholder,
                fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
            )
        }
        // Line height is 1.6 times the font size; for 14 that gives 22.4.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(color = AppColors.Ink, fontSize = scale.scaleSp(fontSize), fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily, lineHeight = scale.scaleSp(1.6f * fontSize)),
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = minHeight)
                .onFocusChanged { focused = it.isFocused },
            cursorBrush = SolidColor(AppColors.Ink),
        )
    }
}

/**
 * A labelled free-text block built on NoteTextField, with a 22-unit minimum height and a bottom
 * divider.
 */
@Composable
private fun NoteInputSection(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
) {
    val scale = rememberDesignScale()

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = scale.scalePx(12)),
            verticalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
        ) {
            Text(
                text = label,
                fontSize = scale.scaleSp(14f),
                color = Color(0xFF3A352D),
                fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
            )
            NoteTextField(
                value = value,
                placeholder = "请输入",
                fontSize = 14f,
                minHeight = scale.scalePx(22),
                onValueChange = onValueChange,
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(1.dp)
                .background(PaipanColors.RowLine, RectangleShape),
        )
    }
}

/**
 * Full-screen dialog with a dimmed backdrop and a white panel at the bottom. In either mode,
 * tapping an option calls onSelect and then onDismiss.
 */
@Composable
private fun NoteOptionSelectSheet(
    title: String,
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    mode: OptionSelectMode,
) {
    val scale = rememberDesignScale()
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Tapping the dimmed backdrop dismisses without selecting.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable { onDismiss() },
            )
            when (mode) {
                OptionSelectMode.GRID -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RectangleShape)
                            .background(Color.White)
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = scale.scalePx(15), vertical = scale.scalePx(24)),
                    ) {
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = title,
                                    fontSize = scale.scaleSp(14f),
                                    color = AppColors.Ink,
                                    fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
                                    modifier = Modifier.weight(1f),
                                )
                                IconButton(onClick = onDismiss, modifier = Modifier.size(scale.scalePx(24))) {
                                    Icon(Icons.Filled.Close, contentDescription = "关闭", modifier = Modifier.size(scale.scalePx(24)), tint = Color(0xFF222222))
                                }
                            }
                            Spacer(modifier = Modifier.height(scale.scalePx(18)))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6)),
                            ) {
                                // All options share one row with equal weights, so each gets an
                                // equal slice of the width and nothing wraps.
                                options.forEachIndexed { index, option ->
                                    val active = option == selected
                                    Row(
                                        modifier = Modifier.weight(1f)
                                            .height(scale.scalePx(29))
                                            .clip(RectangleShape)
                                            .background(if (active) Color(0xFFF2E1D0) else Color.White)
                                            .let { base ->
                                                if (active) base.border(scale.scalePx(1), AppColors.Primary, RectangleShape) else base
                                            }
                                            .clickable { onSelect(option); onDismiss() },
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Text(
                                            text = option,
                                            fontSize = scale.scaleSp(13f),
                                            color = if (active) AppColors.Ink else AppColors.Ink,
                                            fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                OptionSelectMode.LIST -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RectangleShape)
                            .background(Color.White)
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = scale.scalePx(15), vertical = scale.scalePx(24)),
                    ) {
                        // Height is capped at 340; the title is the first list item, so it scrolls
                        // away with the options.
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth().heightIn(max = scale.scalePx(340)),
                        ) {
                            item {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(bottom = scale.scalePx(18)),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = title,
                                        fontSize = scale.scaleSp(14f),
                                        color = AppColors.Ink,
                                        fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
                                        modifier = Modifier.weight(1f),
                                    )
                                    IconButton(onClick = onDismiss, modifier = Modifier.size(scale.scalePx(24))) {
                                        Icon(Icons.Filled.Close, contentDescription = "关闭", modifier = Modifier.size(scale.scalePx(24)), tint = Color(0xFF222222))
                                    }
                                }
                            }
                            items(options) { option ->
                                Column {
                                    Row(
                                        modifier = Modifier.fillMaxWidth().padding(vertical = scale.scalePx(12)),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Only the weighted text area is clickable, not the check
                                        // icon beside it.
                                        Box(
                                            modifier = Modifier.weight(1f)
                                                .clickable { onSelect(option); onDismiss() },
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Text(
                                                text = option,
                                                fontSize = scale.scaleSp(14f),
                                                color = if (option == selected) AppColors.Primary else AppColors.Ink,
                                                fontFamily = com.gartevio.guoxue.ui.theme.GxSansFamily,
                                            )
                                        }
                                        // A check mark follows the currently selected option.
                                        if (option == selected) {
                                            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(scale.scalePx(12)))
                                            Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(scale.scalePx(18)), tint = AppColors.Primary)
                                        }
                                    }
                                    HorizontalDivider(thickness = 1.dp, color = PaipanColors.RowLine)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 保存整篇笔记(元信息 + 各字段 + 事件)，并同步到 custom_cases。
 *
 * 已同步服务端的行带 serverId(>0)、本地仅有的带 0：
 * serverId > 0 时请求里带上 id，否则按新增提交。
 */
suspend fun saveNotesAndSync(
    bazi: BaziContent,
    params: BaziParams,
    notes: MutableState<BaziNote>,
    customCpId: MutableState<Int>,
    noteServerId: MutableState<Int>,
    deletedEventServerIds: MutableState<List<Int>>,
    appContext: Context
) {
    // Joins the available pillars with spaces, skipping any that are null, so fewer than four
    // parts can appear. The hour pillar first goes through maskText together with hourUnknown.
    val gz = bazi.ganzhi
    val bazi8 = listOfNotNull(
        gz?.ganzhiYear,
        gz?.ganzhiMonth,
        gz?.ganzhiDay,
        NameFormatter.maskText(gz?.ganzhiHour, params.hourUnknown)
    ).joinToString(" ")

    // Set by any failed request in any step; it picks the final toast and decides whether pending
    // deletions are cleared.
    var anyLocalOnly = false

    // 1) 元信息 + 各字段 → noteSave；成功就把服务端 id 写回 noteServerId。
    val caseMap: Map<String, String> = mapOf(
        "job" to notes.value.job,
        "edu" to notes.value.education,
        "wealth" to notes.value.wealth,
        "marriage" to notes.value.marriage,
        "health" to notes.value.health,
        "liuqin" to notes.value.family,
        "xingqing" to notes.value.temperament
    )
    // A case id is sent only once one exists, so the first save omits "cases_id".
    val customCpIdNow: Int? = customCpId.value.takeIf { it > 0 }
    // Merged left to right, so on a key clash the later map wins.
    val nameMap: Map<String, Any?> = params.toNameMap() + caseMap +
        if (customCpIdNow != null) mapOf("cases_id" to customCpIdNow) else emptyMap()
    val headerResp = BaziClient.postDual<BaziSavedId>("noteSave", nameMap)
    // A missing body or a non-positive id counts as failure even when the request reports success.
    val headerId = headerResp.data?.id ?: 0
    if (headerResp.isSuccess && headerId > 0) {
        noteServerId.value = headerId
    } else {
        anyLocalOnly = true
    }

    // 2) 已移除的事件 → 删除（删不掉记为本地仅有）。
    deletedEventServerIds.value.forEach { sid ->
        val del = BaziClient.postDual<Any>(
            "noteEventDelete",
            mapOf("id" to sid)
        )
        // Deletes go one at a time, and a failure does not stop the rest.
        if (!del.isSuccess) anyLocalOnly = true
    }
    // Cleared only when every step so far succeeded, the header included; otherwise the whole list
    // is kept and sent again on the next save.
    if (!anyLocalOnly) deletedEventServerIds.value = emptyList()

    // 3) 事件 → 逐条 noteEventSave：serverId > 0 时带上 id，成功回写 serverId。
    if (noteServerId.value > 0) {
        // Runs only with a header id, so with no header every event stays unsynced. Example:
        // events A (serverId 0) and B (serverId 7) are posted with sort 0 and 1; A goes without an
        // id and takes the id returned, and B is sent with id 7.
        val syncedEvents = notes.value.events.mapIndexed { idx, e ->
            val nameE: Map<String, Any?> = mapOf(
                "note_id" to noteServerId.value,
                "year" to e.year,
                "pillar" to e.ganzhi,
                "level" to e.mark,
                "note" to e.note,
                "sort" to idx,
                "title" to e.title
            ) + if (e.serverId > 0) mapOf("id" to e.serverId) else emptyMap()
            val er = BaziClient.postDual<BaziSavedId>("noteEventSave", nameE)
            val eid = er.data?.id ?: 0
            // A failed event keeps its old serverId, so a new one is posted again without an id
            // next time.
            if (er.isSuccess && eid > 0) e.copy(serverId = eid) else { anyLocalOnly = true; e }
        }
        // Ids are keyed by local UUID and applied to the note as it stands now. Events added or
        // edited while requests were in flight are kept, and only matching ones get their
        // serverId.
        val syncedIds = syncedEvents.associate { it.id to it.serverId }
        notes.value = notes.value.copy(
            events = notes.value.events.map { ev -> syncedIds[ev.id]?.let { sid -> ev.copy(serverId = sid) } ?: ev }
        )
    }

    // 4) 同步到 custom_cases。有 customCpId 时带上服务端行 id。
    val remarkNow = notes.value.masterComment
    // Sends the existing case row id so the backend updates that row; otherwise a new one is
    // created.
    val upsertId: Int? = customCpId.value.takeIf { it > 0 }
    // Null when the chart has no ganzhi data.
    val ganzhiSum: String? = bazi.ganzhi?.let { ColorUtils.shenshaJson(it) }
    val caseResp = BaziClient.caseSave(params, bazi8, remarkNow, upsertId, ganzhiSum)
    val casesIdResponse = caseResp.data?.id ?: 0
    // A positive id is stored, so the next save updates this case row.
    if (caseResp.isSuccess && casesIdResponse > 0) { 
        customCpId.value = casesIdResponse 
    } else {
        anyLocalOnly = true
    }

    // 5) 本地库总是写一份。
    BaziNotesStore.saveNote(notes.value)

    // Reports partial success whenever any step failed, even though the local write above always
    // happens.
    Toast.makeText(
        appContext,
        if (anyLocalOnly) "部分内容没同步成功,已存在本机" else "已保存并同步",
        Toast.LENGTH_SHORT
    ).show()
}

/** 取笔记中对应方面的文字。 */
fun aspectText(note: BaziNote, aspect: LifeAspect): String = when (aspect) {
    // Maps each picker aspect to the note field shown in its row.
    LifeAspect.JOB -> note.job
    LifeAspect.EDUCATION -> note.education
    LifeAspect.WEALTH -> note.wealth
    LifeAspect.MARRIAGE -> note.marriage
}

/** 换掉笔记中对应方面的文字。 */
fun BaziNote.withAspect(aspect: LifeAspect, v: String): BaziNote = when (aspect) {
    // Returns a copy with just that aspect's field replaced; the receiver is left as it was.
    LifeAspect.JOB -> copy(job = v)
    LifeAspect.EDUCATION -> copy(education = v)
    LifeAspect.WEALTH -> copy(wealth = v)
    LifeAspect.MARRIAGE -> copy(marriage = v)
}

/** How the option sheet lays out its choices. */
enum class OptionSelectMode { GRID, LIST }
