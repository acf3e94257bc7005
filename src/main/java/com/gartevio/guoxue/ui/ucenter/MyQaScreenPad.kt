/*
 * Renders the tablet question-and-answer center: a header, two tabs (own threads and threads
 * replied to), a notice strip, a master-detail body and a bottom ask bar. MyQaScreen picks the
 * current tab's rows, total and loading flag from its parameters, keeps the selected thread id
 * locally, and hands the list to QaThreadList and the chosen thread to QaDetailPane. Paging is
 * driven by QaThreadList's footer calling onLoadMore, while the lists themselves stay owned by the
 * caller. QaDetailPane keys QaDetailBodyPad on the thread id, so each shown thread gets fresh
 * detail, draft and sending state; that body loads the thread's posts and sends replies through
 * the network helper.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.fetchQaDetail
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaReplyAction
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.LocalDesignSize
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/** 问答中心 — 平板主从布局 */
@Composable
fun MyQaScreen(
    nav: NavActions,
    threads: List<QaThread>,
    repliedThreads: List<QaThread>,
    courses: List<MyCourseItem>,
    threadsTotal: Int,
    repliedTotal: Int,
    threadsLoading: Boolean,
    repliedLoading: Boolean,
    loadingMore: Boolean,
    tabIndex: Int,
    onSegChange: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onAsk: () -> Unit,
    onToast: (String) -> Unit
) {
    val screenSize = LocalDesignSize.current
    // LocalDesignSize may be null, and the rail width then falls back to a 1278-wide design size.
    val railWidth = railWidth(screenSize?.width ?: 1278, false)
    // Held with remember, not rememberSaveable, so the selection survives tab switches by id but
    // is lost when MyQaScreen leaves composition.
    var selectedId by remember { mutableStateOf<Int?>(null) }
    // Tab 0 reads the own-thread list, total and loading flag, and any other index reads the
    // replied set. Example: tabIndex 1 uses repliedThreads, repliedTotal and repliedLoading.
    val rows = if (tabIndex == 0) threads else repliedThreads
    val rowsTotal = if (tabIndex == 0) threadsTotal else repliedTotal
    val loading = if (tabIndex == 0) threadsLoading else repliedLoading
    // Falls back to the first row when nothing (or a vanished thread) is selected
    val selectedThread = rows.firstOrNull { it.id == selectedId } ?: rows.firstOrNull()

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        UCenterPageHeader("问", "我的问答", "课上没听懂的，交给老师", 26.dp, 60.dp, nav)
        AskTabs(threadsTotal, repliedTotal, tabIndex, onSegChange)
        Text(
            "提问请围绕课程内容 · 不受理个人测算与吉凶咨询",
            Modifier.fillMaxWidth().background(Color(0xFFFDF3E4)).padding(horizontal = 32.dp, vertical = 7.dp),
            color = Color(0xFF8A5A2E),
            fontSize = 11.sp
        )
        Box(Modifier.weight(1f)) {
            // Loading takes precedence over content, so reloading the current tab hides the list
            // and detail pane even when rows are already present.
            if (loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (rows.isEmpty()) {
                // Reached only when the current tab has finished loading with no rows.
                QaEmptyState(tabIndex, onSegChange, onAsk)
            } else {
                // selectedThread is non-null in this branch because rows is not empty, so the
                // detail pane always has a thread to show here.
                NavItemRow(
                    railWidth.toFloat(),
                    listPane = {
                        QaThreadList(rows, rowsTotal, courses, selectedThread?.id, loadingMore, onLoadMore) {
                            // Storing the id rather than the thread keeps the selection pointing
                            // at fresh data when the caller replaces the list.
                            selectedId = it
                        }
                    },
                    contentPane = { QaDetailPane(selectedThread, courses, nav, onToast) }
                )
            }
        }
        // The ask bar stays visible in every state, including loading and the empty state.
        AskPrompt(onAsk)
    }
}

/**
 * Draws a 1dp divider above a 60dp footer bar. The hint text takes only its own width, and the
 * weighted Spacer pushes the gradient pill button, which calls onAsk, to the right edge.
 */
@Composable
fun AskPrompt(onAsk: () -> Unit) {
    Column {
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
        Row(
            Modifier.fillMaxWidth().background(AppColors.Surface).height(60.dp).padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("待回复的问题通常 24 小时内答复", color = AppColors.TextSecondary, fontSize = 12.5.sp)
            Spacer(Modifier.weight(1f))
            Box(
                Modifier.height(44.dp).clip(RoundedCornerShape(22.dp))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onAsk)
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("我要提问", color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Labels show the full server totals, not the loaded row counts, and taps are reported as index 0
 * or 1. Selection is only styled here, and switching is left to onSegChange.
 */
@Composable
fun AskTabs(threadsTotal: Int, repliedTotal: Int, tabIndex: Int, onSegChange: (Int) -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(AppColors.Surface)
            .padding(start = 32.dp, top = 14.dp, end = 32.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(26.dp)
    ) {
        QaTabItem("我的发起 $threadsTotal", tabIndex == 0) { onSegChange(0) }
        QaTabItem("我的回复 $repliedTotal", tabIndex == 1) { onSegChange(1) }
    }
}

/**
 * Lists the loaded threads keyed by thread id, so items keep their state when pages are appended.
 * Each row looks up its course title by course_set_id and passes null when no course matches. The
 * selected row gets a 1.5dp primary border around the item.
 */
@Composable
fun QaThreadList(
    rows: List<QaThread>,
    rowsTotal: Int,
    courses: List<MyCourseItem>,
    selectedId: Int?,
    loadingMore: Boolean,
    onLoadMore: () -> Unit,
    onSelect: (Int) -> Unit
) {
    LazyColumn(
        Modifier.fillMaxSize().background(AppColors.Background),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        items(rows, key = { it.id }) { thread ->
            val courseName = courses.firstOrNull { it.course_set_id == thread.course_set_id }?.set?.title
            Box(if (thread.id == selectedId) Modifier.border(1.5.dp, AppColors.Primary, RoundedCornerShape(14.dp)) else Modifier) {
                // Each tap reports this thread's id to onSelect.
                QaThreadItem(rememberDesignScale(), thread, courseName, null) { onSelect(thread.id) }
            }
        }
        // The footer exists only while fewer rows are loaded than the total. For example, 20 of 35
        // shows it, while 35 of 35 removes it, which ends paging.
        if (rows.size < rowsTotal) {
            item {
                // Keyed on rows.size, this effect runs when the footer is composed and again after
                // each page adds rows. A call made while another load runs is queued by the
                // caller, and it does not retry until rows.size changes or the footer leaves and
                // re-enters composition.
                LaunchedEffect(rows.size) { onLoadMore() }
                Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                    // The spinner appears only while the caller reports a page in flight.
                    // Otherwise the footer is just empty padding.
                    if (loadingMore) {
                        CircularProgressIndicator(Modifier.size(18.dp), color = AppColors.Primary, strokeWidth = 2.dp)
                    }
                }
            }
        }
    }
}

/**
 * Shows a calligraphy badge with tab-specific text. Tab 1 offers a single button that switches to
 * tab 0, and any other index offers asking through onAsk and switching to tab 1.
 */
@Composable
fun QaEmptyState(tabIndex: Int, onSegChange: (Int) -> Unit, onAsk: () -> Unit) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier.size(104.dp)
                .shadow(8.dp, CircleShape, ambientColor = Color(0x4D3C2D1E), spotColor = Color(0x4D3C2D1E))
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text("问", color = Color(0x47B23A2E), fontSize = 50.sp, fontFamily = GxCalligraphyFamily)
        }
        Spacer(Modifier.height(22.dp))
        Text(
            if (tabIndex == 1) "还没有回复过别人" else "还没有提过问题",
            color = AppColors.Ink,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
        Spacer(Modifier.height(10.dp))
        Text(
            if (tabIndex == 1) "在同学的提问下留言后\n那条话题就会出现在这里" else "学习中遇到不明白的地方，可在课程页直接提问；\n老师通常 24 小时内回复，回复会在消息里通知你。",
            color = AppColors.TextSecondary,
            fontSize = 12.5.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(26.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            if (tabIndex == 1) {
                Box(
                    Modifier.height(42.dp).clip(RoundedCornerShape(21.dp))
                        .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable { onSegChange(0) }
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("看我的发起", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            } else {
                Box(
                    Modifier.height(42.dp).clip(RoundedCornerShape(21.dp))
                        .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable(onClick = onAsk)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("我要提问", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                Box(
                    Modifier.height(42.dp)
                        .border(1.5.dp, Color(0xFFD9C3BA), RoundedCornerShape(21.dp))
                        .clickable { onSegChange(1) }
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("看同学的提问", color = AppColors.Primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Returns early with a centred hint when thread is null. Otherwise it resolves the course title
 * the same way the list does and passes it to the body.
 */
@Composable
fun QaDetailPane(thread: QaThread?, courses: List<MyCourseItem>, nav: NavActions, onToast: (String) -> Unit) {
    if (thread == null) {
        Text(
            "选择左侧话题查看详情",
            Modifier.fillMaxSize(),
            color = AppColors.TextSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
        return
    }
    // Restart the detail state whenever another thread is shown
    key(thread.id) {
        val course = courses.firstOrNull { it.course_set_id == thread.course_set_id }
        val subject = course?.set?.title
        QaDetailBodyPad(thread, subject, onToast)
    }
}

/**
 * Owns the per-thread state: the fetched detail, loading flag, reply draft and sending flag. The
 * header uses the thread passed in, while the reply list uses the fetched detail, so the two can
 * differ after a reply. Resetting relies on the caller's key(thread.id); without that key, the
 * state and the Unit-keyed effect would stay with the first thread shown.
 */
@Composable
fun QaDetailBodyPad(
    thread: QaThread,
    subject: String?,
    onToast: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    var detail by remember { mutableStateOf<QaDetailData?>(null) }
    var loading by remember { mutableStateOf(true) }
    var replyText by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }

    // Runs once per composition of this body. On failure or null data, detail stays null and
    // loading becomes false, so the reply list shows nothing and no toast is raised.
    LaunchedEffect(Unit) {
        loading = true
        val result = NetworkApiHelper.safeApiCall { fetchQaDetail(thread.id) }
        if (result.isSuccess && result.data != null) detail = result.data
        loading = false
    }

    // Posts the trimmed draft; on success the reply is appended to the shown detail
    fun sendReply() {
        val content = replyText.trim()
        // Whitespace-only drafts are dropped. Because the sending flag is set before the coroutine
        // starts, repeat taps or Enter presses are ignored while a reply is in flight.
        if (content.isEmpty() || sending) return
        sending = true
        scope.launch {
            val result = NetworkApiHelper.safeApiCall { QaReplyAction(thread.id, content)() }
            if (result.isSuccess && result.data != null) {
                val reply = result.data!!
                // If the detail never loaded, the reply is still sent and the draft cleared, but
                // nothing is appended to the list.
                val current = detail
                if (current != null) {
                    // Only the detail copy gets the raised post_num. The status badge above
                    // reads the thread passed in from the list.
                    detail = QaDetailData(
                        current.thread.copy(post_num = current.thread.post_num + 1),
                        current.posts.copy(list = current.posts.list + reply, total = current.posts.total + 1)
                    )
                }
                replyText = ""
            } else {
                // Falls back to 回复失败 when the server message is blank, and the draft is kept so
                // the user can retry.
                onToast(result.msg.ifBlank { "回复失败" })
            }
            // Reset on both paths so that the button and the Enter key work again.
            sending = false
        }
    }

    // A null or blank course title falls back to 课程练习.
    val scopeSubject = subject?.takeIf { it.isNotBlank() } ?: "课程练习"
    val time = formatRelativeTime(thread.created_time)
    // If formatRelativeTime returns an empty string, the separator is dropped, giving "<subject> 提问".
    val title = if (time.isEmpty()) "$scopeSubject 提问" else "$scopeSubject · $time 提问"

    Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 26.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Any positive post_num on the list's thread shows 已回复 with teal styling, and zero
            // shows 待回复.
            Text(
                if (thread.post_num > 0) "已回复" else "待回复",
                Modifier.clip(RoundedCornerShape(5.dp))
                    .background(if (thread.post_num > 0) Color(0xFFF3F8F4) else Color(0xFFFDF3E4))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (thread.post_num > 0) AppColors.Teal else Color(0xFF8A5A2E),
                fontSize = 10.5.sp,
                fontWeight = FontWeight.Bold
            )
            Text(title, color = Color(0xFFA89E8C), fontSize = 12.sp)
        }
        // The headline is the title, or the content when the title is blank. The content is
        // repeated below only when both are non-blank, so a thread without a title does not show
        // its text twice.
        val body = if (thread.title.isBlank()) thread.content else thread.title
        Text(
            body,
            Modifier.padding(top = 16.dp),
            color = AppColors.Ink,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily,
            lineHeight = 32.6.sp
        )
        if (!thread.content.isBlank() && !thread.title.isBlank()) {
            Text(
                thread.content,
                Modifier.padding(top = 10.dp),
                color = Color(0xFF5B554C),
                fontSize = 13.5.sp,
                lineHeight = 24.sp
            )
        }
        // The weighted box gives the replies all the height left between the question text and the
        // input row.
        Box(Modifier.weight(1f)) {
            Column(Modifier.fillMaxSize()) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(top = 20.dp)) {
                    val current = detail
                    // The spinner shows only before the first fetch returns, so a failed fetch
                    // leaves an empty list instead. Posts are not keyed, so their positions
                    // identify them.
                    if (loading && current == null) {
                        item {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(color = AppColors.Primary)
                            }
                        }
                    } else if (current != null) {
                        items(current.posts.list) { reply -> QaReplyItem(reply) }
                    }
                }
            }
        }
        // The input row is composed only when AuthStorage reports a login.
        if (AuthStorage.isLoggedIn()) {
            Row(
                Modifier.padding(top = 14.dp).onPreviewKeyEvent { event ->
                    if (event.key == Key.Enter && event.type == KeyEventType.KeyDown) {
                        sendReply()
                        true
                    } else {
                        false
                    }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.weight(1f)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                ) {
                    if (replyText.isEmpty()) {
                        Text("追问 / 补充说明…", color = AppColors.TextWeak, fontSize = 13.5.sp)
                    }
                    BasicTextField(
                        value = replyText,
                        onValueChange = { replyText = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.Ink, fontSize = 13.5.sp),
                        cursorBrush = SolidColor(AppColors.Primary)
                    )
                }
                Spacer(Modifier.width(10.dp))
                // The colour dims for a blank draft, but the click stays enabled, and sendReply
                // then returns without sending.
                Box(
                    Modifier.clip(RoundedCornerShape(19.dp))
                        .background(if (replyText.isNotBlank() && !sending) AppColors.Primary else AppColors.TextSecondary)
                        .clickable(enabled = !sending) { sendReply() }
                        .padding(horizontal = 16.dp)
                        .height(38.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // While sending, a small spinner replaces the label, so the button keeps its
                    // place in the row.
                    if (sending) {
                        CircularProgressIndicator(Modifier.size(14.dp), color = Color.White, strokeWidth = 2.dp)
                    } else {
                        Text("发送", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}

/**
 * Renders one post as a gradient avatar with one character, then the name, a teacher tag, the
 * relative time and the content. is_admin == 1 marks a teacher post, and any other value is
 * treated as a student.
 */
@Composable
fun QaReplyItem(reply: QaPost) {
    Row(Modifier.padding(top = 14.dp), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        Box(
            Modifier.size(46.dp).clip(CircleShape)
                .drawBehindGradient(140f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)),
            contentAlignment = Alignment.Center
        ) {
            // Teachers always get 师. Other users get the first character of their nickname, or 学
            // when the nickname is empty; for example, the nickname ab gives a.
            val avatar = if (reply.is_admin == 1) "师" else reply.nickname.firstOrNull()?.toString() ?: "学"
            Text(avatar, color = Color.White, fontSize = 16.sp, fontFamily = GxCalligraphyFamily)
        }
        Column(Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A blank nickname falls back to 老师 or 学员, depending on is_admin.
                val name = reply.nickname.ifBlank { if (reply.is_admin == 1) "老师" else "学员" }
                Text(
                    name,
                    color = if (reply.is_admin == 1) AppColors.Primary else AppColors.Ink,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                if (reply.is_admin == 1) {
                    Text(
                        "老师",
                        Modifier.clip(RoundedCornerShape(3.dp)).background(AppColors.Primary)
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
                Text(formatRelativeTime(reply.created_time), color = Color(0xFFA89E8C), fontSize = 11.5.sp)
            }
            Text(
                reply.content,
                Modifier.padding(top = 10.dp),
                color = Color(0xFF3A352D),
                fontSize = 14.5.sp,
                fontFamily = GxSerifFamily,
                lineHeight = 21.9.sp
            )
        }
    }
}

/**
 * The selected tab turns bold and primary, and a 24dp by 2.5dp bar is aligned to the bottom centre
 * of the Box, sitting in the label's 6dp bottom padding.
 */
@Composable
fun QaTabItem(label: String, selected: Boolean, onClick: () -> Unit) {
    Box(Modifier.clickable(onClick = onClick)) {
        Text(
            label,
            Modifier.padding(bottom = 6.dp),
            color = if (selected) AppColors.Primary else AppColors.TextSecondary,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        if (selected) {
            Box(
                Modifier.align(Alignment.BottomCenter).size(24.dp, 2.5.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.Primary)
            )
        }
    }
}
