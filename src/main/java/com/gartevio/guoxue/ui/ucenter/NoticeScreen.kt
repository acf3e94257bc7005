/*
 * Shows the notice centre: a customer-service banner with the latest chat summary, type tabs, and
 * a paged list of notice cards. NoticeScreen keeps all its state in remembered MutableStates.
 * loadNotices fetches page one and resets paging, loadMore appends later pages, and markAllRead
 * rewrites the local list only after the server confirms. Tabs filter the loaded list locally and
 * never trigger a request, so further pages are fetched only under the "all" tab. In SPLIT layout
 * with showBack set, the screen hands its derived counts, state and callbacks to MessageCenter
 * instead of drawing its own column.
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CsSummaryData
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.data.CsChatRepository
import com.gartevio.guoxue.data.NoticeRepo
import com.gartevio.guoxue.data.SafeRequestRepo
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.cs.CsChatState
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Serves as both the request size and the end-of-list test: a page with 20 items keeps hasMore
 * true, while a page with 13 items sets it false.
 */
const val NOTICE_PAGE_SIZE = 20

/**
 * Output carries month, day, hour and minute but no year. It is shared at file level, and
 * SimpleDateFormat instances are not thread-safe.
 */
private val noticeTimeFmt = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

/* ---------------- 客服会话 banner ---------------- */

@Composable
fun ServiceBanner(d: DensityScale, summary: CsSummaryData?, onClick: () -> Unit) {
    // A null summary shows the loading text. A session with non-blank last content shows that
    // content, prefixed with "我：" when lastDirection is "u2c". Any other case, including
    // hasSession false with content present, shows the default prompt.
    val subtitle = when {
        summary == null -> "加载中…"
        summary.hasSession && summary.lastContent.isNotBlank() ->
            if (summary.lastDirection == "u2c") "我：${summary.lastContent}" else summary.lastContent
        else -> "有问题随时问我"
    }
    // A missing summary counts as zero unread, so neither badge appears while it loads.
    val unread = summary?.unread ?: 0
    Row(
        Modifier.fillMaxWidth()
            .padding(horizontal = d.scalePx(18), vertical = d.scalePx(4))
            .clip(RoundedCornerShape(d.scalePx(14)))
            .drawBehindGradient(150f, 0f to Color(0xFFFFFDF8), 1f to Color(0xFFFDF3E4))
            .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(d.scalePx(14)))
            .clickable(onClick = onClick)
            .padding(d.scalePx(13)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier.size(d.scalePx(40)).clip(CircleShape)
                .drawBehindGradient(160f, 0f to Color(0xFF8F2C22), 1f to Color(0xFFB23A2E)),
            contentAlignment = Alignment.Center
        ) {
            Text("观", color = AppColors.GoldBright, fontSize = d.scaleSp(18), fontFamily = GxSerifFamily)
        }
        Spacer(Modifier.width(d.scalePx(10)))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The !! is reached only when isNullOrBlank returned false, which can only happen
                // with a non-null summary.
                Text(
                    if (summary?.agentName.isNullOrBlank()) "在线客服" else "在线客服 · ${summary!!.agentName}",
                    color = AppColors.Ink, fontSize = d.scaleSp(14), fontWeight = FontWeight.Medium,
                    fontFamily = GxSansFamily, overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                // An unread count above zero shows two marks together: this dot beside the title
                // and the count pill further along the row.
                if (unread > 0) {
                    Spacer(Modifier.width(d.scalePx(6)))
                    Box(Modifier.size(d.scalePx(7)).clip(CircleShape).background(AppColors.Primary))
                }
            }
            Spacer(Modifier.height(d.scalePx(3)))
            Text(
                subtitle, color = AppColors.TextSecondary, fontSize = d.scaleSp(12),
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }
        if (unread > 0) {
            Spacer(Modifier.width(d.scalePx(8)))
            Box(
                Modifier.clip(CircleShape).background(AppColors.Primary)
                    .padding(horizontal = d.scalePx(6), vertical = d.scalePx(2))
            ) {
                // Counts above 99 are capped, so 120 reads "99+" while 99 reads "99".
                Text(if (unread > 99) "99+" else unread.toString(), color = Color.White, fontSize = d.scaleSp(10))
            }
        }
        Spacer(Modifier.width(d.scalePx(6)))
        Text("›", color = AppColors.TextWeak, fontSize = d.scaleSp(16))
    }
}

/* ---------------- 单条消息 ---------------- */

@Composable
fun NoticeRow(d: DensityScale, item: NoticeItem, onClick: () -> Unit) {
    // Only isRead == 0 counts as unread; any other value renders as read.
    val unread = item.isRead == 0
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(d.scalePx(14)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(d.scalePx(14)))
            .clickable(onClick = onClick)
            .padding(d.scalePx(13))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unread notices get the leading dot and the darker title and content colours.
            if (unread) {
                Box(Modifier.size(d.scalePx(7)).clip(CircleShape).background(AppColors.Primary))
                Spacer(Modifier.width(d.scalePx(8)))
            }
            Text(
                item.title,
                Modifier.weight(1f),
                color = if (unread) AppColors.Ink else AppColors.TextSecondary,
                fontSize = d.scaleSp(14), fontWeight = FontWeight.Medium, fontFamily = GxSansFamily,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Spacer(Modifier.width(d.scalePx(8)))
            // A non-positive createdTime formats to an empty string, so no time is shown.
            Text(formatNoticeTime(item.createdTime), color = AppColors.TextWeak, fontSize = d.scaleSp(10.5))
        }
        // A blank content field drops both the spacer and the paragraph; otherwise the text is
        // clipped to two lines.
        if (item.content.isNotBlank()) {
            Spacer(Modifier.height(d.scalePx(7)))
            Text(
                item.content,
                color = if (unread) AppColors.InkSoft else AppColors.TextWeak,
                fontSize = d.scaleSp(12), lineHeight = d.scaleSp(19),
                overflow = TextOverflow.Ellipsis, maxLines = 2
            )
        }
    }
}

/* ---------------- 消息列表页 ---------------- */

@Composable
fun NoticeScreen(nav: NavActions, showBack: Boolean = false) {
    // Coroutines in this scope are cancelled when the screen leaves composition, so an in-flight
    // page load or mark-all is dropped at that point.
    val scope = rememberCoroutineScope()
    // Marking read outlives this page, which leaves composition as the notice's target opens.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val context = LocalContext.current
    val layoutMode = LocalGxLayoutMode.current

    val notices = remember { mutableStateOf<List<NoticeItem>>(emptyList()) }
    val page = remember { mutableStateOf(1) }
    val hasMore = remember { mutableStateOf(true) }
    val loading = remember { mutableStateOf(true) }
    val loadingMore = remember { mutableStateOf(false) }
    val markingAll = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val openingId = remember { mutableStateOf<Int?>(null) }
    val csSummary = remember { mutableStateOf<CsSummaryData?>(null) }

    // The guard keeps the sentinel effect from stacking requests. Page and hasMore change only on
    // success, so a failed fetch retries the same page next time. Example: after page 1, next is
    // 2; if it returns 20 items, page becomes 2 and hasMore stays true; if it returns 7, hasMore
    // becomes false.
    fun loadMore() {
        if (loadingMore.value || !hasMore.value) return
        loadingMore.value = true
        scope.launch {
            val next = page.value + 1
            val r = SafeRequestRepo.callSafely { NoticeRepo.api.list(next, NOTICE_PAGE_SIZE) }
            if (r.isSuccess) {
                val list = r.data.orEmpty()
                notices.value = notices.value + list
                page.value = next
                hasMore.value = list.size >= NOTICE_PAGE_SIZE
            }
            loadingMore.value = false
        }
    }

    // Does nothing while a request is running or when no loaded notice is unread. A failed request
    // leaves the list untouched and shows no error.
    fun markAllRead() {
        if (markingAll.value || notices.value.none { it.isRead == 0 }) return
        markingAll.value = true
        scope.launch {
            if (SafeRequestRepo.callSafely { NoticeRepo.api.readAll() }.isSuccess) {
                notices.value = notices.value.map { it.copyAsRead() }
            }
            markingAll.value = false
        }
    }

    // Marks the notice read on the server (the list follows once it confirms) and opens its target.
    fun openNotice(item: NoticeItem) = noticeItemClickAction(item, nav, context, lifecycleScope, notices)()

    // 客服状态变化时刷新客服会话摘要
    val csActive = CsChatState.visible
    // Keyed on CsChatState.visible, so the summary reloads whenever that value changes, not just on
    // first composition.
    LaunchedEffect(csActive) {
        // A response with null data leaves the previous summary in place, so the banner keeps its
        // old text, or "加载中…" if nothing has arrived yet.
        CsChatRepository.summary().data?.let { csSummary.value = it }
    }

    // Runs once each time the screen enters composition, and loads page one through loadNotices.
    LaunchedEffect(Unit) {
        loadNotices(loading, notices, page, hasMore, error)
    }

    // Drives whether the "全部已读" action is enabled.
    val showUnread = notices.value.any { it.isRead == 0 }

    val d = rememberDesignScale()

    val type = remember { mutableStateOf("") } // "" 全部 / course / order / system（本地筛选）

    val tabs = listOf("" to "全部", "course" to "课程", "order" to "订单", "system" to "系统")
    // Recomputed on every recomposition by exact type match. A notice whose type is none of the
    // three tab keys appears only under "全部".
    val list = if (type.value.isEmpty()) {
        notices.value
    } else {
        notices.value.filter { it.type == type.value }
    }
    // The early return skips the single-column layout below. Split mode gets the same tab counts,
    // the same filtered list, and the same rule that paging runs only under the "all" tab.
    if (layoutMode == LayoutMode.SPLIT && showBack) {
        MessageCenter(
            tabs.map { (key, label) ->
                val count = if (key.isEmpty()) {
                    notices.value.count { it.isRead == 0 }
                } else {
                    notices.value.count { it.type == key && it.isRead == 0 }
                }
                Triple(key, label, count)
            },
            type.value,
            { type.value = it },
            showUnread,
            markingAll.value,
            { markAllRead() },
            csSummary.value,
            { CsChatState.openWithSource("app:notice") },
            loading.value,
            error.value,
            { scope.launch { loadNotices(loading, notices, page, hasMore, error) } },
            list,
            openingId.value,
            { openNotice(it) },
            hasMore.value && type.value.isEmpty(),
            loadingMore.value,
            { loadMore() }
        )
        return
    }
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        Box(Modifier.fillMaxWidth().height(d.scalePx(50)).background(AppColors.Card)) {
            // The back arrow appears only when showBack is false, and tapping it pops navigation.
            if (!showBack) {
                Text(
                    "‹",
                    Modifier.align(Alignment.CenterStart).padding(start = d.scalePx(14)).clickable { nav.pop() },
                    color = AppColors.Ink, fontSize = d.scaleSp(22)
                )
            }
            Text(
                "消息",
                Modifier.align(Alignment.Center),
                color = AppColors.Ink, fontSize = d.scaleSp(16), fontWeight = FontWeight.SemiBold,
                fontFamily = GxSansFamily
            )
            // Disabled both when nothing is unread and while a mark-all request is running, which
            // blocks double taps.
            val canMarkAll = showUnread && !markingAll.value
            Text(
                "全部已读",
                Modifier.align(Alignment.CenterEnd).padding(end = d.scalePx(18))
                    .clickable(enabled = canMarkAll) { markAllRead() },
                color = if (canMarkAll) AppColors.Primary else AppColors.TextSecondary,
                fontSize = d.scaleSp(12)
            )
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))

        // 分类签，仅过滤本地已加载列表
        Row(
            Modifier.fillMaxWidth().padding(start = d.scalePx(18), top = d.scalePx(12), bottom = d.scalePx(8)),
            horizontalArrangement = Arrangement.spacedBy(d.scalePx(8))
        ) {
            // These are the same per-tab unread counts as in the split branch, computed over the
            // whole loaded list rather than the filtered one.
            tabs.forEach { (key, label) ->
                val active = key == type.value
                val count = if (key.isEmpty()) {
                    notices.value.count { it.isRead == 0 }
                } else {
                    notices.value.count { it.type == key && it.isRead == 0 }
                }
                // The active tab is filled and the others are bordered. Tapping a tab only changes
                // the local filter.
                Row(
                    Modifier.clip(RoundedCornerShape(d.scalePx(14)))
                        .background(if (active) AppColors.Primary else AppColors.Card)
                        .then(
                            if (active) Modifier
                            else Modifier.border(1.dp, AppColors.Border, RoundedCornerShape(d.scalePx(14)))
                        )
                        .clickable { type.value = key }
                        .padding(horizontal = d.scalePx(12), vertical = d.scalePx(6)),
                    horizontalArrangement = Arrangement.spacedBy(d.scalePx(5))
                ) {
                    Text(label, color = if (active) Color.White else AppColors.InkSoft, fontSize = d.scaleSp(12.5))
                    if (count > 0) {
                        Text(
                            count.toString(),
                            color = if (active) AppColors.GoldBright else AppColors.Primary,
                            fontSize = d.scaleSp(11)
                        )
                    }
                }
            }
        }

        // Tapping the banner opens the chat panel with the "app:notice" source tag, just as in
        // split mode.
        ServiceBanner(d, csSummary.value) { CsChatState.openWithSource("app:notice") }

        when {
            // Checked in order: spinner, then error, then empty state. While an error is set, the
            // previously loaded list stays hidden even if it is non-empty.
            loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
            error.value != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(error.value!!, color = AppColors.TextSecondary, fontSize = 13.sp)
            }
            // The empty state can also appear when the chosen tab has no matches while other tabs
            // still hold notices.
            list.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "暂无新消息", color = AppColors.Ink, fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold, fontFamily = GxSansFamily
                    )
                    Spacer(Modifier.height(6.dp))
                    Text("课程公告、作业批阅、答疑回复", color = AppColors.TextSecondary, fontSize = 12.sp)
                    Text("都会在这里通知你", color = AppColors.TextSecondary, fontSize = 12.sp)
                }
            }
            else -> LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = d.scalePx(18), vertical = d.scalePx(8)),
                verticalArrangement = Arrangement.spacedBy(d.scalePx(10))
            ) {
                items(list) { item ->
                    NoticeRow(d, item) { openNotice(item) }
                }
                // The trailing item composes only once it scrolls into view. Its effect is keyed
                // on the list size, so if appending a page still leaves the item visible, the
                // effect fires again and loads the next page.
                if (hasMore.value && type.value.isEmpty()) {
                    item {
                        // 滚动到末尾时加载下一页
                        LaunchedEffect(notices.value.size) { loadMore() }
                    }
                }
            }
        }
    }
}

/**
 * Converts server seconds to milliseconds for Date. Zero or negative values return an empty string
 * rather than a formatted time.
 */
internal fun formatNoticeTime(secs: Long): String =
    if (secs <= 0) "" else noticeTimeFmt.format(Date(secs * 1000))

/**
 * Always requests page one and replaces the whole list, resetting page and hasMore. It serves both
 * the first load and the split-mode retry. On failure the old notices and page are kept and only
 * the error is set. The loading flag is cleared on both paths.
 */
internal suspend fun loadNotices(
    loading: MutableState<Boolean>,
    notices: MutableState<List<NoticeItem>>,
    page: MutableState<Int>,
    hasMore: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    loading.value = true
    val r = SafeRequestRepo.callSafely { NoticeRepo.api.list(1, NOTICE_PAGE_SIZE) }
    if (r.isSuccess) {
        val list = r.data.orEmpty()
        notices.value = list
        page.value = 1
        hasMore.value = list.size >= NOTICE_PAGE_SIZE
        error.value = null
    } else {
        // A blank server message falls back to the generic "加载失败" text.
        error.value = r.msg.ifBlank { "加载失败" }
    }
    loading.value = false
}
