/*
 * Draws the message center screen from state the caller supplies, keeping no state of its own.
 * MessageCenter stacks MessageGroup (title, mark-all-read link, tab strip, ServiceCard) above
 * MessageList. Every tap only invokes a callback: selecting a tab, marking all read, opening the
 * service chat, retrying, selecting a notice or loading more. Nothing changes on screen until the
 * caller recomposes with new values such as tab, markingAll, shown or loadingMore. MessageList
 * chooses exactly one body in a fixed priority: loading spinner, then error message with retry,
 * then empty hint, then the list.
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
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.hoverFillEnabled
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

@Composable
fun MessageCenter(
    tabs: List<Triple<String, String, Int>>,
    tab: String,
    onTabChange: (String) -> Unit,
    hasUnread: Boolean,
    markingAll: Boolean,
    onMarkAllRead: () -> Unit,
    csSummary: CsSummaryData?,
    onOpenCs: () -> Unit,
    loading: Boolean,
    message: String?,
    onRetry: () -> Unit,
    shown: List<NoticeItem>,
    selectedId: Int?,
    onSelect: (NoticeItem) -> Unit,
    hasMore: Boolean,
    loadingMore: Boolean,
    onLoadMore: () -> Unit,
) {
    // The header is placed first and takes its natural height. MessageList then fills the space
    // left below it.
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        // Title, tab strip and service entry
        MessageGroup(tabs, tab, onTabChange, hasUnread, markingAll, onMarkAllRead, csSummary, onOpenCs)

        // Content
        MessageList(loading, message, onRetry, shown, selectedId, onSelect, hasMore, loadingMore, onLoadMore)
    }
}

@Composable
fun ServiceCard(csSummary: CsSummaryData?, onOpenCs: () -> Unit, modifier: Modifier) {
    // The preview has three cases. A null summary shows the loading text. A session with non-blank
    // last content shows that content, prefixed with "我：" when lastDirection is "u2c". Everything
    // else, including a session whose last content is blank, shows the standing invitation line.
    val preview = when {
        csSummary == null -> "加载中…"
        csSummary.hasSession && csSummary.lastContent.isNotBlank() -> {
            if (csSummary.lastDirection == "u2c") "我：" + csSummary.lastContent else csSummary.lastContent
        }
        else -> "有问题随时问我"
    }
    // A null summary counts as zero unread, so both the title dot and the count badge stay hidden
    // while it loads.
    val unread = csSummary?.unread ?: 0
    // Clip comes before the gradient and border so both follow the 14dp corners. Clickable is
    // applied before padding, so the padded area is part of the touch target too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .drawBehindGradient(150f, 0f to Color(0xFFFFFDF8), 1f to Color(0xFFFDF3E4))
            .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(14.dp))
            .clickable(onClick = onOpenCs)
            .padding(13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Round avatar with the service glyph
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .drawBehindGradient(160f, 0f to Color(0xFF8F2C22), 1f to Color(0xFFB23A2E)),
            contentAlignment = Alignment.Center,
        ) {
            // The avatar glyph is drawn in the background colour so it reads against the red
            // gradient behind it.
            Text("观", color = AppColors.Background, fontSize = 18.sp, fontFamily = GxCalligraphyFamily)
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1f gives this column whatever width remains after the avatar, the badge and the
        // arrow. That is what lets the title and preview ellipsize instead of pushing the badge
        // off the card.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val agent = csSummary?.agentName
                // The agent name is appended only when it is non-null and not blank. Otherwise the
                // plain title is used.
                val title = if (!agent.isNullOrBlank()) "在线客服 · " + agent else "在线客服"
                Text(
                    title,
                    color = AppColors.Ink,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSerifFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The small dot beside the title and the count badge further right share the same
                // unread > 0 test, so they always appear together.
                if (unread > 0) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Box(
                        modifier = Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(AppColors.Gold),
                    )
                }
            }
            Spacer(modifier = Modifier.height(3.dp))
            Text(
                preview,
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (unread > 0) {
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppColors.Gold)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            ) {
                // Counts are capped for display: 7 shows "7", 99 shows "99", and 100 or more shows
                // "99+".
                Text(
                    text = if (unread > 99) "99+" else unread.toString(),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
        // The trailing angle mark drawn in AppColors.Card is only a visual hint. The tap is
        // handled by the whole Row.
        Text("\u203A", color = AppColors.Card, fontSize = 16.sp)
    }
}

// The key is passed along with the tab but the chip itself only shows label and count
@Composable
fun MessageTab(
    key: String,
    label: String,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The entire label-and-count row is the tap target. Selection is shown only through bold
    // weight and gold colour; there is no underline or background.
    Row(
        modifier = Modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            fontSize = 13.5.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            color = if (selected) AppColors.Gold else AppColors.TextSecondary,
        )
        // The count is shown only when it is positive, so a tab with 0 shows just its label.
        if (count > 0) {
            Text(
                text = count.toString(),
                fontSize = 11.5.sp,
                color = AppColors.Gold,
            )
        }
    }
}

@Composable
fun MessageList(
    loading: Boolean,
    message: String?,
    onRetry: () -> Unit,
    shown: List<NoticeItem>,
    selectedId: Int?,
    onSelect: (NoticeItem) -> Unit,
    hasMore: Boolean,
    loadingMore: Boolean,
    onLoadMore: () -> Unit,
) {
    // Loading is checked first, so a spinner replaces everything even if message is also set. A
    // non-null message likewise hides any items still in shown.
    if (loading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = AppColors.Gold)
        }
    } else if (message != null) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = message,
                fontSize = 12.5.sp,
                color = AppColors.TextWeak,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The retry pill puts clickable after clip and border but before padding, so the whole
            // padded pill responds to taps.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .border(1.dp, AppColors.Gold, CircleShape)
                    .clickable { onRetry() }
                    .padding(horizontal = 18.dp, vertical = 8.dp),
            ) {
                Text("重试", color = AppColors.Gold, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
            }
        }
    } else if (shown.isEmpty()) {
        // This branch is reached only when not loading, with no message and no items.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "暂无新消息",
                fontSize = 14.sp,
                color = AppColors.Ink,
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily,
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                "课程公告、作业批阅、答疑回复都会在这里通知你",
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
            )
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Items are keyed by notice id, so rows keep their identity when the list grows or
            // reorders. LazyColumn requires these keys to be unique, so duplicate ids in shown
            // would fail.
            items(shown, key = { it.id }) { n ->
                val selected = selectedId != null && n.id == selectedId
                MessageItem(
                    item = n,
                    selected = selected,
                    onClick = { onSelect(n) },
                )
            }
            // The footer exists only while hasMore is true. More items are requested only when it
            // is tapped, never by scrolling. While loadingMore is set it shows a small spinner
            // instead of the label.
            if (hasMore) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp)
                            .clickable { onLoadMore() },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (loadingMore) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = AppColors.Gold,
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text(
                                text = "加载更多",
                                fontSize = 13.sp,
                                color = AppColors.TextSecondary,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MessageGroup(
    tabs: List<Triple<String, String, Int>>,
    tab: String,
    onTabChange: (String) -> Unit,
    hasUnread: Boolean,
    markingAll: Boolean,
    onMarkAllRead: () -> Unit,
    csSummary: CsSummaryData?,
    onOpenCs: () -> Unit,
) {
    // The padding here lines up the title, tabs and service card on the same 20dp side margins.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "消息",
                fontSize = 21.sp,
                color = AppColors.Ink,
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
            )
            // The weighted spacer pushes the mark-all-read link to the far right of the title row.
            Spacer(modifier = Modifier.weight(1f))
            // The colour uses the same condition as canMarkAll, so the link looks gold exactly
            // when it will accept a tap.
            val allLabelColor = if (hasUnread && !markingAll) AppColors.Gold else AppColors.TextSecondary
            // Marking all as read is only possible while something is unread and no request is running
            val canMarkAll = hasUnread && !markingAll
            // With enabled false, clickable ignores taps entirely. onMarkAllRead is therefore
            // never called while nothing is unread or a request is already running.
            Text(
                text = "全部已读",
                modifier = Modifier.clickable(enabled = canMarkAll) { onMarkAllRead() },
                fontSize = 12.5.sp,
                color = allLabelColor,
            )
        }
        Row(
            modifier = Modifier.padding(top = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each Triple is read as key, label and count. A tab is selected when its key equals
            // tab, so an unknown tab value highlights none. onTabChange receives the key, not the
            // label.
            for ((key, label, count) in tabs) {
                MessageTab(
                    key = key,
                    label = label,
                    count = count,
                    selected = key == tab,
                    onClick = { onTabChange(key) },
                )
            }
        }
        // The card gets its top spacing through the modifier it is handed. ServiceCard applies
        // that modifier first in its own chain.
        ServiceCard(csSummary, onOpenCs, Modifier.padding(top = 14.dp))
    }
}

@Composable
fun MessageItem(
    item: NoticeItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Only isRead == 0 counts as unread; any other value is treated as read.
    val unread = item.isRead == 0
    // Clip comes first, so the selected background and the border added through then both follow
    // the 14dp corners. Unselected rows get no border at all, and hoverFillEnabled receives false
    // for the selected row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (selected) AppColors.PrimarySoft else Color.Transparent)
            .then(
                if (selected) Modifier.border(1.dp, Color(0xFFE3CFC0), RoundedCornerShape(14.dp)) else Modifier,
            )
            .hoverFillEnabled(!selected)
            .clickable(onClick = onClick)
            .padding(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The unread dot and its spacer appear together, so read titles start flush at the
            // left edge.
            if (unread) {
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .clip(CircleShape)
                        .background(AppColors.Gold),
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // Weight 1f lets the title take the room left beside the dot and the time, ellipsizing
            // to one line so the time stays visible.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                fontSize = 12.5.sp,
                color = if (unread) AppColors.Ink else AppColors.TextSecondary,
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = formatNoticeTime(item.createdTime),
                fontSize = 11.sp,
                color = AppColors.TextWeak,
            )
        }
        // The body paragraph, with its spacer, is skipped for blank content and cut to two lines
        // otherwise. Unread items use the primary colour; read items use the weak text colour.
        if (item.content.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = item.content,
                fontSize = 13.sp,
                color = if (unread) AppColors.Primary else AppColors.TextWeak,
                lineHeight = 22.75.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
