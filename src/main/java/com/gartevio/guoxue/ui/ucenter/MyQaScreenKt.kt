/*
 * Shows the user's question threads in two tabs, the ones they asked and the ones they replied to,
 * and lets them post a new question tied to one of their courses. MyQaScreen holds all the state:
 * it loads the first page of asked threads and the course list on entry, loads the replied tab
 * only on its first visit, and fetches more pages when the list's end item is composed. After each
 * load it fetches the latest reply for threads that have posts, keyed by thread id, so
 * QaThreadItem can preview it. AskQuestionDialog only gathers input and hands it back through
 * onSubmit, which posts the question and reloads the first page. formatRelativeTime turns
 * second-based timestamps into the relative labels shown on each card.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.classroom.StatusBarColorEffect
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 两天以前的提问只显示月日
private val qaDateFmt = SimpleDateFormat("M 月 d 日", Locale.CHINA)

/** 「我要提问」弹窗(作用域随课程 · 多门已学课时先选课程) */
@Composable
private fun AskQuestionDialog(
    courses: List<MyCourseItem>,
    onDismiss: () -> Unit,
    onSubmit: (setId: Int, title: String, content: String, onDone: () -> Unit) -> Unit
) {
    val D = rememberDesignScale()
    // Keyed on courses, so a new course list resets the pick to its first course. With an empty
    // list it stays 0, which keeps the submit button disabled because setId > 0 is required.
    var setId by remember(courses) { mutableIntStateOf(courses.firstOrNull()?.course_set_id ?: 0) }
    var title by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    // The onSubmit caller must invoke onDone when its request ends, since that is the only thing
    // that clears sending. Until then, outside taps and both buttons are ignored.
    AlertDialog(
        onDismissRequest = { if (!sending) onDismiss() },
        confirmButton = {
            val enabled = title.isNotBlank() && setId > 0 && !sending
            TextButton(
                onClick = {
                    sending = true
                    onSubmit(setId, title, content) { sending = false }
                },
                enabled = enabled
            ) { Text(if (sending) "提交中…" else "提交", color = if (enabled) AppColors.Primary else AppColors.TextSecondary) }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !sending) { Text("取消") } },
        title = {
            Text(
                "我要提问",
                color = AppColors.Ink,
                fontSize = D.scaleSp(16),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily
            )
        },
        text = {
            Column {
                Text("提问请围绕课程内容 · 不受理个人测算与吉凶咨询", color = Color(0xFF8A5A2E), fontSize = D.scaleSp(11))
                Spacer(Modifier.height(D.scalePx(12)))
                // The picker appears only with two or more courses. With exactly one, setId
                // already holds that course's id from the initial remember.
                if (courses.size > 1) {
                    Text("选择课程", color = AppColors.TextSecondary, fontSize = D.scaleSp(11.5))
                    Spacer(Modifier.height(D.scalePx(7)))
                    // The list is capped at a fixed height and scrolls, so a long course list
                    // cannot push the text fields out of the dialog.
                    Column(
                        Modifier.heightIn(max = D.scalePx(132)).verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(D.scalePx(7))
                    ) {
                        courses.forEach { c ->
                            val picked = c.course_set_id == setId
                            Box(
                                Modifier.fillMaxWidth()
                                    .clip(RoundedCornerShape(D.scalePx(9)))
                                    .background(if (picked) Color(0xFFFDF1EF) else AppColors.Card)
                                    .border(1.dp, if (picked) AppColors.Primary else AppColors.Line, RoundedCornerShape(D.scalePx(9)))
                                    .clickable { setId = c.course_set_id }
                                    .padding(horizontal = D.scalePx(11), vertical = D.scalePx(8))
                            ) {
                                // Falls back to the plan title when the set title is blank; the
                                // threads list labels courses the same way.
                                Text(
                                    c.set.title.ifBlank { c.plan.title },
                                    color = if (picked) AppColors.Primary else AppColors.InkSoft,
                                    fontSize = D.scaleSp(12.5),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(D.scalePx(12)))
                }
                val fieldColors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.Primary,
                    unfocusedBorderColor = AppColors.Line
                )
                // Only a non-blank title enables submit; content may stay empty and is sent as-is.
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("标题(必填)", fontSize = D.scaleSp(12)) },
                    maxLines = 3,
                    colors = fieldColors
                )
                Spacer(Modifier.height(D.scalePx(10)))
                OutlinedTextField(
                    value = content,
                    onValueChange = { content = it },
                    modifier = Modifier.fillMaxWidth().heightIn(min = D.scalePx(84)),
                    label = { Text("补充描述(可选)", fontSize = D.scaleSp(12)) },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.Primary,
                        unfocusedBorderColor = AppColors.Line
                    )
                )
            }
        },
        containerColor = AppColors.Card
    )
}

/** 我的问答:进页面拉课程 + 我的发起,切到「我的回复」时再拉;列表到底加载下一页 */
@Composable
fun MyQaScreen(nav: NavActions) {
    val D = rememberDesignScale()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Both tabs share the replies map (thread id to latest reply) and the course list. Each tab
    // keeps its own list, page, total and loading flags.
    var threads by remember { mutableStateOf<List<QaThread>>(emptyList()) }
    var repliedThreads by remember { mutableStateOf<List<QaThread>>(emptyList()) }
    var replies by remember { mutableStateOf<Map<Int, QaPost>>(emptyMap()) }
    var courses by remember { mutableStateOf<List<MyCourseItem>>(emptyList()) }
    // Last page that loaded successfully; loadMore asks for page + 1 and advances this only on
    // success, so a failed page is retried next time.
    var page by remember { mutableIntStateOf(1) }
    var total by remember { mutableIntStateOf(0) }
    var repliedPage by remember { mutableIntStateOf(1) }
    var repliedTotal by remember { mutableIntStateOf(0) }
    var loading by remember { mutableStateOf(true) }
    var repliedLoading by remember { mutableStateOf(false) }
    // Set only after the replied tab's first page loads successfully, so a failed or cancelled
    // first load is retried on the next switch to that tab.
    var repliedLoaded by remember { mutableStateOf(false) }
    var loadingMore by remember { mutableStateOf(false) }
    // Records a loadMore call that arrived while another was running, so it can be replayed once
    // that one finishes.
    var morePending by remember { mutableStateOf(false) }
    // Selected tab: 0 is the asked list, 1 is the replied list; it drives the list, count and
    // spinner chosen below.
    var seg by remember { mutableIntStateOf(0) }
    var showAsk by remember { mutableStateOf(false) }

    // 为已有回复的话题补取最新一条老师回复
    suspend fun loadReplies(list: List<QaThread>) {
        // Waits for every parallel fetch before merging. Threads with no posts or an already
        // cached reply are skipped. For example, with three threads whose post_num is 2, 0 and 1,
        // where the first is cached, only the third is fetched. Failed fetches are left out and
        // retried on a later call.
        coroutineScope {
            val pending = list.filter { it.post_num > 0 && !replies.containsKey(it.id) }
            val fetched = pending.map { thread ->
                async { thread.id to NetworkApiHelper.latestReply(thread.id) }
            }.awaitAll()
            replies = replies + fetched.mapNotNull { (id, res) ->
                if (res.isSuccess && res.data != null) id to res.data!! else null
            }
        }
    }

    // Pages whichever tab is selected when called. The tab is captured in mine, so the result goes
    // to the right list even if the user switches tabs mid-request.
    fun loadMore() {
        // Overlapping calls are folded into a single replay rather than running in parallel.
        if (loadingMore) { morePending = true; return }
        val mine = seg == 0
        // Stops once the loaded count reaches the server total. For example, 20 of 20 threads
        // returns at once, so no request is made.
        if (mine && threads.size >= total) return
        if (!mine && repliedThreads.size >= repliedTotal) return
        loadingMore = true
        scope.launch {
            if (mine) {
                val next = page + 1
                val res = NetworkApiHelper.myThreads(next)
                if (res.isSuccess && res.data != null) {
                    // distinctBy keeps the first copy of each id, so a thread that reappears on
                    // the next page because items shifted is shown once.
                    threads = (threads + res.data!!.list).distinctBy { it.id }
                    page = next
                }
            } else {
                val next = repliedPage + 1
                val res = NetworkApiHelper.repliedThreads(next)
                if (res.isSuccess && res.data != null) {
                    repliedThreads = (repliedThreads + res.data!!.list).distinctBy { it.id }
                    repliedPage = next
                }
            }
            // The flag is cleared before the replay so the recursive call is not itself deferred
            // into morePending again.
            loadingMore = false
            if (morePending) { morePending = false; loadMore() }
            // Runs for the whole list of the tab that was paged, but loadReplies fetches only
            // threads not yet in the map.
            loadReplies(if (mine) threads else repliedThreads)
        }
    }

    fun openAsk() {
        // A question must belong to a course, so the dialog opens only after the course list has
        // at least one entry.
        if (courses.isEmpty()) {
            Toast.makeText(context, "先选一门课,提问要挂在课程下", Toast.LENGTH_SHORT).show()
        } else {
            showAsk = true
        }
    }

    StatusBarColorEffect()
    // Runs once while the screen is composed. Threads and courses are requested in parallel, and
    // each result is applied only on success, so a failure leaves an empty list and a total of 0.
    LaunchedEffect(Unit) {
        loading = true
        coroutineScope {
            val mineThreads = async { NetworkApiHelper.myThreads(1) }
            val mineCourses = async { NetworkApiHelper.myCourses() }
            val res = mineThreads.await()
            if (res.isSuccess && res.data != null) {
                threads = res.data!!.list
                total = res.data!!.total
                page = 1
            }
            val courseRes = mineCourses.await()
            if (courseRes.isSuccess && courseRes.data != null) {
                courses = courseRes.data!!
            }
        }
        // Reply previews are fetched before the spinner is cleared, so the first asked list
        // appears with its previews already filled in.
        loadReplies(threads)
        loading = false
    }
    // 「我的回复」只在第一次切过去时拉取
    LaunchedEffect(seg) {
        // Restarts on every tab change. It does nothing unless tab 1 is showing and its data has
        // not loaded and is not loading.
        if (seg != 1 || repliedLoaded || repliedLoading) return@LaunchedEffect
        repliedLoading = true
        // The finally clears the spinner even when the effect is cancelled by switching tabs
        // mid-request; repliedLoaded stays false in that case.
        try {
            val res = NetworkApiHelper.repliedThreads(1)
            if (res.isSuccess && res.data != null) {
                repliedThreads = res.data!!.list
                repliedTotal = res.data!!.total
                repliedPage = 1
                repliedLoaded = true
            }
        } finally {
            repliedLoading = false
        }
        // Unlike the first tab, the spinner is already gone here, so reply previews fill in after
        // the list appears.
        loadReplies(repliedThreads)
    }

    val layoutMode = LocalGxLayoutMode.current
    // In any mode other than SPLIT, the full page is built here; in SPLIT mode the same state and
    // callbacks go to the other MyQaScreen overload.
    if (layoutMode != LayoutMode.SPLIT) {
        Column(Modifier.fillMaxSize().background(AppColors.Background)) {
            UCenterPageHeader("问", "我的问答", "向老师提问 · 追踪每一条回复", D.scalePx(22), D.scalePx(60), nav)
            Box(
                Modifier.fillMaxWidth()
                    .background(AppColors.Background)
                    .padding(start = D.scalePx(16), top = D.scalePx(14), end = D.scalePx(16), bottom = D.scalePx(10)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    Modifier.clip(RoundedCornerShape(D.scalePx(17)))
                        .border(1.dp, Color(0xFFD9C3BA), RoundedCornerShape(D.scalePx(17)))
                ) {
                    listOf("我的发起", "我的回复").forEachIndexed { index, label ->
                        val selected = index == seg
                        Box(
                            Modifier.background(if (selected) AppColors.Primary else AppColors.Card)
                                .clickable { seg = index }
                                .padding(horizontal = D.scalePx(26), vertical = D.scalePx(7))
                        ) {
                            Text(label, color = if (selected) Color.White else AppColors.Primary, fontSize = D.scaleSp(13))
                        }
                    }
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE6DDCC)))
            Box(
                Modifier.fillMaxWidth()
                    .background(Color(0xFFFDF3E4))
                    .padding(horizontal = D.scalePx(16), vertical = D.scalePx(6))
            ) {
                Text("提问请围绕课程内容 · 不受理个人测算与吉凶咨询", color = Color(0xFF8A5A2E), fontSize = D.scaleSp(10.5))
            }
            // Takes all height left between the notice strip and the bottom ask bar.
            Box(Modifier.weight(1f)) {
                // The list, total and loading flag all come from the selected tab, so the branches
                // below never mix the two tabs' data.
                val list = if (seg == 0) threads else repliedThreads
                val count = if (seg == 0) total else repliedTotal
                val busy = if (seg == 0) loading else repliedLoading
                // Spinner while the tab's first load runs; an empty-state view, which can switch
                // tabs or open the dialog, when no threads came back; otherwise the list.
                if (busy) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.Primary)
                    }
                } else if (list.isEmpty() && seg == 1) {
                    QaEmptyState(seg, { seg = it }, { openAsk() })
                } else if (list.isEmpty()) {
                    QaEmptyState(seg, { seg = it }, { openAsk() })
                } else {
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(start = D.scalePx(16), top = D.scalePx(13), end = D.scalePx(16), bottom = D.scalePx(14)),
                        verticalArrangement = Arrangement.spacedBy(D.scalePx(11))
                    ) {
                        // Threads are keyed by id, which matches the distinctBy in loadMore. The
                        // course label is null when the thread's course_set_id is not among the
                        // user's courses.
                        items(list, key = { it.id }) { thread ->
                            val course = courses.firstOrNull { it.course_set_id == thread.course_set_id }
                            QaThreadItem(
                                D,
                                thread,
                                course?.let { c -> c.set.title.ifBlank { c.plan.title } },
                                replies[thread.id]
                            ) { nav.push(NavDestination.QaDetail(thread.id)) }
                        }
                        // Adds an end item only while more remain. For example, with total 25 and
                        // 20 loaded, the item is shown, page 2 brings the count to 25, and the
                        // item is dropped.
                        if (list.size < count) {
                            item {
                                // Keyed on list.size, so it fires when the end item is first
                                // composed and again after each page grows the list while the item
                                // stays visible.
                                LaunchedEffect(list.size) { loadMore() }
                                Box(
                                    Modifier.fillMaxWidth().padding(vertical = D.scalePx(12)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    if (loadingMore) {
                                        CircularProgressIndicator(
                                            Modifier.size(D.scalePx(20)),
                                            color = AppColors.Primary,
                                            strokeWidth = 2.dp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Column(Modifier.fillMaxWidth().background(AppColors.Card)) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
                Box(
                    Modifier.fillMaxWidth().height(D.scalePx(60)).padding(horizontal = D.scalePx(16)),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        Modifier.fillMaxWidth()
                            .height(D.scalePx(42))
                            .clip(RoundedCornerShape(D.scalePx(21)))
                            .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                            .clickable { openAsk() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text("我要提问", color = Color.White, fontSize = D.scaleSp(15), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    } else {
        // Passes the state values and callbacks positionally, so their order has to match that
        // overload's parameters.
        MyQaScreen(
            nav,
            threads,
            repliedThreads,
            courses,
            total,
            repliedTotal,
            loading,
            repliedLoading,
            loadingMore,
            seg,
            { seg = it },
            { loadMore() },
            { openAsk() },
            { msg: String -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        )
    }

    // Sits outside the layout branch, so the dialog works in both the single-pane and SPLIT
    // layouts.
    if (showAsk) {
        AskQuestionDialog(
            courses = courses,
            onDismiss = { showAsk = false },
            onSubmit = { setId, title, content, onDone ->
                scope.launch {
                    val res = NetworkApiHelper.ask(setId, title, content)
                    // Called before the result is checked, so the submit button becomes usable
                    // again whether the request succeeded or failed.
                    onDone()
                    if (res.isSuccess) {
                        showAsk = false
                        Toast.makeText(context, "提交成功，请等待老师回复", Toast.LENGTH_SHORT).show()
                        // After a successful post, the asked tab is shown and its first page
                        // reloaded; this replaces the list and resets paging, so earlier extra
                        // pages are dropped.
                        seg = 0
                        val first = NetworkApiHelper.myThreads(1)
                        if (first.isSuccess && first.data != null) {
                            threads = first.data!!.list
                            total = first.data!!.total
                            page = 1
                        }
                    } else {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }
}

/**
 * Renders one thread card with a status badge, course name, relative time, the title, and then
 * either a teacher reply preview or a waiting note. Tapping anywhere on the card calls onClick.
 */
@Composable
internal fun QaThreadItem(
    D: DensityScale,
    thread: QaThread,
    courseName: String?,
    reply: QaPost?,
    onClick: () -> Unit
) {
    // Replied status is the server's (a reply by someone other than the asker), not whether a reply
    // was fetched. When no reply is cached, the fallback text below shows the count.
    val replied = thread.status == "replied"
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(D.scalePx(14)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Line, RoundedCornerShape(D.scalePx(14)))
            .clickable(onClick = onClick)
            .padding(D.scalePx(13))
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(D.scalePx(7)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.clip(RoundedCornerShape(D.scalePx(5)))
                    .background(Color(if (replied) 0xFFF3F8F4 else 0xFFFDF3E4))
                    .padding(horizontal = D.scalePx(7), vertical = D.scalePx(1))
            ) {
                Text(
                    text = if (replied) "已回复" else "待回复",
                    color = if (replied) AppColors.Teal else Color(0xFF8A5A2E),
                    fontSize = D.scaleSp(9.5)
                )
            }
            // Both this text and the spacer have weight 1, so the course name gets at most half
            // the leftover width and is ellipsized past that. fill = false lets a short name take
            // less, and the spacer pushes the time to the end.
            Text(
                text = courseName ?: "",
                modifier = Modifier.weight(1f, fill = false),
                color = AppColors.TextSecondary,
                fontSize = D.scaleSp(10.5),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = formatRelativeTime(thread.created_time),
                color = Color(0xFFC9C0AE),
                fontSize = D.scaleSp(10.5)
            )
        }
        Spacer(Modifier.height(D.scalePx(9)))
        // Falls back to the question body when the title is blank.
        Text(
            text = thread.title.ifBlank { thread.content },
            color = AppColors.Ink,
            fontSize = D.scaleSp(14),
            fontWeight = FontWeight.Medium,
            fontFamily = GxSerifFamily,
            lineHeight = D.scaleSp(22.4)
        )
        // The preview block depends only on server status, so a replied thread whose reply fetch
        // failed still shows this block with the fallback texts below.
        if (replied) {
            Spacer(Modifier.height(D.scalePx(11)))
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
            Spacer(Modifier.height(D.scalePx(11)))
            Row(horizontalArrangement = Arrangement.spacedBy(D.scalePx(9))) {
                Box(
                    Modifier.size(D.scalePx(26))
                        .clip(CircleShape)
                        .drawBehindGradient(135f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("师", color = Color.White, fontSize = D.scaleSp(14), fontFamily = GxCalligraphyFamily)
                }
                Column(Modifier.weight(1f)) {
                    // Uses a generic teacher label when no reply is cached or its nickname is
                    // blank.
                    Text(
                        text = reply?.nickname?.takeIf { it.isNotBlank() } ?: "老师",
                        color = Color(0xFF8A5A2E),
                        fontSize = D.scaleSp(11)
                    )
                    Spacer(Modifier.height(D.scalePx(5)))
                    // Without cached reply text, shows the post count instead; for example,
                    // post_num 2 gives "已有 2 条回复,点开查看".
                    Text(
                        text = reply?.content?.takeIf { it.isNotBlank() }
                            ?: "已有 ${thread.post_num} 条回复,点开查看",
                        color = AppColors.InkSoft,
                        fontSize = D.scaleSp(12.5),
                        lineHeight = D.scaleSp(21.9),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
            }
        } else {
            Spacer(Modifier.height(D.scalePx(11)))
            Text("待老师回复 · 通常 24 小时内", color = AppColors.TextSecondary, fontSize = D.scaleSp(11.5))
        }
    }
}

// 时间戳以秒为单位
internal fun formatRelativeTime(ts: Long): String {
    // A zero or negative timestamp yields an empty label instead of a date near the epoch.
    if (ts <= 0) return ""
    val diff = System.currentTimeMillis() / 1000 - ts
    // Thresholds are in seconds. For example, a diff of 125 gives "2 分钟前", 7200 gives "2 小时前", and
    // 90000 gives "昨天"; from 172800 on, the month and day are shown. A timestamp in the future
    // gives a negative diff and lands in "刚刚".
    return when {
        diff < 60 -> "刚刚"
        diff < 3600 -> "${diff / 60} 分钟前"
        diff < 86400 -> "${diff / 3600} 小时前"
        diff < 172800 -> "昨天"
        else -> qaDateFmt.format(Date(ts * 1000))
    }
}
