/*
 * Shows the user's study history as a paged list, filtered by source and grouped by day, and
 * formats the progress and date text each entry needs. HistoryScreen keeps all list state itself:
 * page 1 is fetched once on entry, loadMore appends later pages, and the source filter works
 * locally on the items already loaded. On wide layouts it hands the filtered list and callbacks to
 * another HistoryScreen overload. Otherwise it draws filter chips, a LazyColumn of HistoryItemRow
 * cards under day headers, and a footer. The footer and the confirmation dialog share the
 * showClear flag.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.studyHistory
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.nav.AdaptiveLayout
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.study.GxEmpty
import com.gartevio.guoxue.ui.classroom.StatusBarColorEffect
import com.gartevio.guoxue.ui.nav.Tab
import com.gartevio.guoxue.ui.study.StudyTopBar
import com.gartevio.guoxue.ui.study.isToday
import com.gartevio.guoxue.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared formatter for month-and-day labels; its pattern has no year, so dayGroupYear keeps the
 * years apart when items are grouped.
 */
private val dateFormat = SimpleDateFormat("M 月 d 日", Locale.CHINA)

/**
 * 学习历史。
 */
@Composable
fun HistoryScreen(nav: NavActions) {
    val scale = rememberDesignScale()
    val scope = rememberCoroutineScope()
    // state holds every loaded item across pages, unfiltered, and total is the record count the
    // server reports; state.size < total is the test that loadMore, the empty check and the footer
    // use to decide that more pages remain.
    val state = remember { mutableStateOf<List<HistoryItem>>(emptyList()) }
    val total = remember { mutableIntStateOf(0) }
    val page = remember { mutableIntStateOf(1) }
    val loading = remember { mutableStateOf(true) }
    val filter = remember { mutableStateOf(CourseSource.All) }
    val showClear = remember { mutableStateOf(false) }
    val loadingMore = remember { mutableStateOf(false) }
    val layout = LocalGxLayoutMode.current
    StatusBarColorEffect()
    // Runs once when the screen enters composition. If the call fails or returns null data, the
    // list stays empty and total stays 0, so the empty view shows once loading is cleared.
    LaunchedEffect(Unit) {
        loading.value = true
        val r = StudyRepo.safeCall { studyHistory(1) }
        if (r.isSuccess && r.data != null) {
            state.value = r.data!!.list
            total.intValue = r.data!!.total
            page.intValue = 1
        }
        loading.value = false
    }
    // The loadingMore flag blocks a second request while one is in flight, and nothing is
    // requested once every record is held. page advances only on success, so after a failed call
    // the next tap asks for the same page again; with page 1 loaded and 20 of 45 items held, it
    // asks for page 2 and appends its list.
    val loadMore = {
        if (!loadingMore.value && state.value.size < total.intValue) {
            loadingMore.value = true
            scope.launch {
                val next = page.intValue + 1
                val r = StudyRepo.safeCall { studyHistory(next) }
                if (r.isSuccess && r.data != null) {
                    state.value = state.value + r.data!!.list
                    page.intValue = next
                }
                loadingMore.value = false
            }
        }
    }
    // 按所选来源过滤；来源类型为空时全部显示
    val displayList = state.value.filter {
        filter.value.source == null || it.source == filter.value.source
    }
    // The wide variant gets a fresh ArrayList of the filtered items, together with the raw loaded
    // count and total, so its more-pages check can use the unfiltered size.
    if (AdaptiveLayout.usesWideLayout(AdaptiveLayout.RouteType.HISTORY, layout)) {
        HistoryScreen(
            nav,
            ArrayList(displayList),
            loading.value,
            loadingMore.value,
            state.value.size,
            total.intValue,
            filter.value,
            { filter.value = it },
            { loadMore() },
            { showClear.value = true }
        )
    } else {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
            StudyTopBar("学习历史", "按日期回溯 · 点开即续播", "忆", nav, 22)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.Background)
                    .padding(
                        start = scale.scalePx(16),
                        top = scale.scalePx(13),
                        end = scale.scalePx(16),
                        bottom = scale.scalePx(9)
                    ),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8))
            ) {
                // One chip per CourseSource entry, in declaration order; tapping one only changes
                // the filter, so no request is made and the list is refiltered from what is
                // already loaded.
                CourseSource.entries.forEach { source ->
                    HistoryFilterChip(scale, source.label, filter.value == source, onClick = { filter.value = source })
                }
            }
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE6DDCC)))
            // The empty view needs both an empty filtered list and every page loaded. If a filter
            // hides all loaded items while pages remain, the list still renders with only the
            // footer, so the user can load pages that may match.
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (displayList.isEmpty() && state.value.size >= total.intValue) {
                GxEmpty(
                    "初",
                    "还没有开始学习",
                    "听过的每一讲都会记在这里\n随时从上次停下的地方接着学",
                    "去我的课程",
                    { nav.goTab(Tab.STUDY) },
                    "看免费公开课",
                    { nav.push(NavDestination.Free) }
                )
            } else {
                // 按学习日期分组，保持原有顺序
                val grouped = displayList.groupBy { dayGroupYear(it.last_time) to formatDayLabel(it.last_time) }
                // Groups are keyed by the pair (year, day label) so the same month and day in
                // different years stay apart, and groupBy keeps first-seen order. Records with
                // last_time at or below zero all share the key ("", "更早").
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = scale.scalePx(16),
                        top = scale.scalePx(14),
                        end = scale.scalePx(16),
                        bottom = scale.scalePx(20)
                    ),
                    verticalArrangement = Arrangement.spacedBy(scale.scalePx(11))
                ) {
                    grouped.forEach { (day, dayItems) ->
                        item { DayHeaderContent(scale, day.second) }
                        items(dayItems.size) { index -> DayItemsContent(nav, dayItems, index) }
                    }
                    item {
                        LoadMoreFooterContent(scale, loadingMore, state, total, showClear, onLoadMore = { loadMore() })
                    }
                }
            }
        }
    }
    // Opened by the footer link or the wide layout's callback; dismissing, cancelling and
    // confirming each reset the flag.
    if (showClear.value) {
        AlertDialog(
            onDismissRequest = { showClear.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showClear.value = false
                    scope.launch {
                        // Gets the same state and total holders the list reads, so any change it
                        // makes to them recomposes the screen.
                        HistoryLoadCoroutine(state, total).load()
                    }
                }) {
                    Text("清空")
                }
            },
            dismissButton = {
                TextButton(onClick = { showClear.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("清空学习历史") },
            text = {
                Text(
                    "清空后这里不再显示历史记录,已学进度与完成状态不受影响。",
                    color = AppColors.InkSoft,
                    fontSize = scale.scaleSp(13)
                )
            },
            containerColor = AppColors.Surface
        )
    }
}

/**
 * A pill-shaped filter button: the selected chip is filled with the primary color and has no
 * border, and unselected chips get a 1dp outline.
 */
@Composable
private fun HistoryFilterChip(
    scale: DensityScale,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val shape = CircleShape
    Box(
        modifier = Modifier
            .height(scale.scalePx(33))
            .clip(shape)
            .background(if (selected) AppColors.Primary else AppColors.Surface)
            .then(if (!selected) Modifier.border(1.dp, Color(0xFFE6DDCC), shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = scale.scalePx(14)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            color = if (selected) Color.White else AppColors.InkSoft,
            fontSize = scale.scaleSp(12.5),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
        )
    }
}

/**
 * One history card with two tap targets: the title strip at the top calls onClick, while the lower
 * row and its button both call onContinue.
 */
@Composable
fun HistoryItemRow(
    item: HistoryItem,
    onClick: () -> Unit,
    onContinue: () -> Unit
) {
    val scale = rememberDesignScale()
    // Only the exact status "finish" counts as done; every other value is treated as in progress.
    val isDone = item.status == "finish"
    val bookName = if (item.set_title.isNotBlank()) item.set_title else item.task_title
    val badge = if (item.source == "classroom") " · 回放" else ""
    // Falls back to "查看课程" when both titles are blank; classroom records then get " · 回放"
    // appended, so set_title "论语" from source "classroom" gives "论语 · 回放".
    val title = (bookName.takeIf { it.isNotBlank() } ?: "查看课程") + badge
    // The reverse preference of bookName, task_title first, and it stays blank if both titles are.
    val chapter = item.task_title.takeIf { it.isNotBlank() } ?: item.set_title
    val fraction = progressFraction(item.position, item.duration, isDone)
    // With a known duration, 90 and 360 seconds give "1:30 / 6:00", and a zero position shows as
    // "0:00". Without a duration the text is "看到 1:30", or "刚开始" when the position is zero or
    // below.
    val progressText = if (isDone) "已看完" else {
        item.duration.takeIf { it > 0L }?.let { total -> "${formatDuration(item.position).ifBlank { "0:00" }} / ${formatDuration(total)}" }
            ?: formatDuration(item.position).let { position -> if (position.isBlank()) "刚开始" else "看到 $position" }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.scalePx(14)))
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(14)))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFAF5EA))
                .clickable(onClick = onClick)
                .padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(9)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                title,
                modifier = Modifier.weight(1.0f),
                color = AppColors.InkSoft,
                fontSize = scale.scaleSp(12),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text("›", color = Color(0xFFC9C0AE), fontSize = scale.scaleSp(13))
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onContinue)
                .padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(11)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(11)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(scale.scalePx(30)).clip(CircleShape).background(Color(0xFFFDF1EF)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_play),
                    "播放",
                    Modifier.size(scale.scalePx(13)),
                    tint = AppColors.Primary
                )
            }
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    chapter,
                    color = AppColors.Ink,
                    fontSize = scale.scaleSp(13.5),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(scale.scalePx(7)))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1.0f)
                            .height(scale.scalePx(3))
                            .clip(RoundedCornerShape(scale.scalePx(2)))
                            .background(Color(0xFFEEE4D3))
                    ) {
                        // A null fraction (no duration) or a zero fraction leaves only the empty
                        // track.
                        if (fraction != null && fraction > 0.0f) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(fraction)
                                    .height(scale.scalePx(3))
                                    .background(AppColors.Primary)
                            )
                        }
                    }
                    Text(progressText, color = AppColors.TextWeak, fontSize = scale.scaleSp(10.5))
                }
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(scale.scalePx(14)))
                    .background(AppColors.Primary)
                    .clickable(onClick = onContinue)
                    .padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(6))
            ) {
                Text(if (isDone) "再看一遍" else "继续学习", color = Color.White, fontSize = scale.scaleSp(11.5))
            }
        }
    }
}

/**
 * Finished items are full whatever their position, a zero or negative duration gives null, and
 * otherwise the ratio is clamped: 90 of 360 gives 0.25, and 400 of 360 gives 1.0.
 */
internal fun progressFraction(
    positionSeconds: Long,
    durationSeconds: Long,
    isDone: Boolean
): Float? {
    return if (isDone) 1.0f else if (durationSeconds <= 0L) null else (positionSeconds.toFloat() / durationSeconds).coerceIn(0.0f, 1.0f)
}

/**
 * Has no hours field, so 125 gives "2:05" and 3725 gives "62:05"; zero or negative input returns
 * an empty string, which callers replace with their own wording.
 */
internal fun formatDuration(seconds: Long): String {
    return if (seconds <= 0L) "" else String.format("%d:%02d", seconds / 60, seconds % 60)
}

/**
 * Timestamps are in seconds and are multiplied by 1000 for Date. Non-positive values all read
 * "更早", and isToday gets the same seconds value.
 */
internal fun formatDayLabel(secondsSinceEpoch: Long): String {
    return if (secondsSinceEpoch <= 0L) {
        "更早"
    } else if (isToday(secondsSinceEpoch)) {
        "今天 · ${dateFormat.format(Date(secondsSinceEpoch * 1000))}"
    } else {
        dateFormat.format(Date(secondsSinceEpoch * 1000))
    }
}

/**
 * Used only in the grouping key; non-positive timestamps give an empty string to match the "更早"
 * label. A new formatter is made on each call.
 */
internal fun dayGroupYear(secondsSinceEpoch: Long): String {
    return if (secondsSinceEpoch <= 0L) "" else SimpleDateFormat("yyyy", Locale.CHINA).format(Date(secondsSinceEpoch * 1000))
}
