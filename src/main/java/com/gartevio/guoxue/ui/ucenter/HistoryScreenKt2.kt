/*
 * Renders the learning-history page: a header, a source filter bar with a clear link, and below
 * them a spinner, an empty state or a two-column grid of record cards grouped by day.
 * HistoryScreen holds no state of its own and takes the list, counts, flags and callbacks from its
 * caller, passing them down to the pieces below. Paging runs through a footer in HistoryGrid that
 * exists only while loadedCount is below totalCount. That footer calls onLoadMore, so the caller
 * must raise loadedCount and toggle loadingMore for paging to advance. Every card, from any of its
 * clickable zones, opens the course detail for the record's course set.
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.Tab
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import java.util.ArrayList

/**
 * Draws one record as three stacked zones. The header row (tag, title, link text) calls
 * onCardClick. The body row (cover, task title, progress bar) and the bottom button both call
 * onActionClick.
 */
@Composable
private fun CourseRecordCard(w: HistoryItem, onCardClick: () -> Unit, onActionClick: () -> Unit) {
    // A finished record shows "已看完" and the replay label instead of a watch position.
    val isFinish = w.status == "finish"
    val isClassroom = w.source == "classroom"
    // Tag label, text color, background color
    val tag = if (isClassroom) Triple("面授回放", Color(0xFF8A5A2E), Color(0xFFFDF3E4))
    else Triple("在线课程", AppColors.Primary, Color(0xFFFDF1EF))
    // The header title falls back from set_title to plan_title, then to a fixed prompt when both
    // are blank. Classroom records add a replay suffix.
    val topText = buildString {
        val title = w.set_title.ifBlank { w.plan_title }
        append(title.ifBlank { "查看课程" })
        if (isClassroom) append(" · 回放")
    }
    // There are three cases: finished; a positive duration, which shows "position / duration" with
    // "0:00" when the formatted position is blank; and a duration of 0 or less, which shows "刚开始"
    // when formatDuration(position) is blank and otherwise "看到" plus that text.
    val bottomText = if (isFinish) "已看完"
    else if (w.duration > 0L) "${formatDuration(w.position).ifBlank { "0:00" }} / ${formatDuration(w.duration)}"
    else formatDuration(w.position).let { if (it.isBlank()) "刚开始" else "看到 $it" }
    // Clipping comes before background and border so the rounded shape applies to both.
    Column(Modifier.clip(RoundedCornerShape(16.dp)).background(AppColors.Card).border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))) {
        Row(Modifier.fillMaxWidth().background(Color(0xFFFBF5EA)).clickable(onClick = onCardClick).padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.clip(RoundedCornerShape(5.dp)).background(tag.third).padding(horizontal = 8.dp, vertical = 3.dp)) { Text(tag.first, color = tag.second, fontSize = 10.sp) }
            Text(topText, Modifier.weight(1f), color = AppColors.InkSoft, fontSize = 12.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text("进课程 ›", color = AppColors.TextWeak, fontSize = 12.sp)
        }
        // A one-pixel-high divider separating the header row from the body row.
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
        Row(Modifier.fillMaxWidth().clickable(onClick = onActionClick).padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            CourseCover(w)
            Column(Modifier.weight(1f)) {
                // The body title prefers task_title and falls back to set_title when it is blank.
                Text(w.task_title.ifBlank { w.set_title }, color = AppColors.Ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Spacer(Modifier.height(10.dp))
                // frac may be null. The fill is drawn only when it is non-null and positive, so an
                // unknown or zero fraction leaves just the empty track.
                val frac = progressFraction(w.position, w.duration, isFinish)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Progress track with the watched part filled
                    Box(Modifier.weight(1f).height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color(0xFFEDE6D7))) {
                        // fillMaxWidth(frac) sizes the fill relative to the track, so 0.25 fills a
                        // quarter of it.
                        if (frac != null && frac > 0f) Box(Modifier.fillMaxWidth(frac).height(4.dp).background(AppColors.Primary))
                    }
                    Text(bottomText, color = AppColors.TextWeak, fontSize = 11.sp)
                }
            }
        }
        // The full-width bottom button repeats the body row's action, and its label switches to
        // "再看一遍" for finished records.
        Box(Modifier.fillMaxWidth().height(36.dp).background(AppColors.Primary).clickable(onClick = onActionClick), contentAlignment = Alignment.Center) {
            Text(if (isFinish) "再看一遍" else "继续学习", color = Color.White, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Empty-history placeholder: a calligraphy badge, an explanation, and two buttons that switch to
 * the study tab or push the free-course page.
 */
@Composable
private fun EmptyHistoryState(nav: NavActions) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(104.dp).shadow(8.dp, CircleShape, ambientColor = Color(0x4D3C2D1E), spotColor = Color(0x4D3C2D1E)).clip(CircleShape).background(Color(0xFFFBF5EA)).border(1.dp, Color(0xFFE6DDCC), CircleShape), contentAlignment = Alignment.Center) {
            Text("初", color = Color(0x47B23A2E), fontSize = 50.sp, fontFamily = GxCalligraphyFamily)
        }
        Spacer(Modifier.height(22.dp))
        Text("还没有学习记录", color = AppColors.Ink, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        Spacer(Modifier.height(10.dp))
        Text("看过的课时会自动记录在这里，随时从上次的位置继续；\n免费公开课的观看记录同样会保留。", color = AppColors.TextSecondary, fontSize = 12.5.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
        Spacer(Modifier.height(26.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // remember(nav) keeps the same click lambda across recompositions while nav is
            // unchanged.
            Box(Modifier.height(42.dp).clip(RoundedCornerShape(21.dp)).drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)).clickable(onClick = remember(nav) { { nav.goTab(Tab.STUDY) } }).padding(horizontal = 30.dp), contentAlignment = Alignment.Center) { Text("去我的课程", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
            Box(Modifier.height(42.dp).border(1.5.dp, Color(0xFFD9C3BA), RoundedCornerShape(21.dp)).clickable(onClick = remember(nav) { { nav.push(NavDestination.Free) } }).padding(horizontal = 30.dp), contentAlignment = Alignment.Center) { Text("看免费公开课", color = AppColors.Primary, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
        }
    }
}

/**
 * Filter bar with one chip per CourseSource entry, in declaration order. The chip equal to filter
 * is filled and the others are outlined.
 */
@Composable
private fun CourseSourceBar(totalCount: Int, filter: CourseSource, onFilterChange: (CourseSource) -> Unit, onClearRequest: () -> Unit) {
    Row(Modifier.fillMaxWidth().background(AppColors.Card).padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        CourseSource.entries.forEach { option ->
            val selected = option == filter
            var chip = Modifier.clip(RoundedCornerShape(16.dp)).background(if (selected) AppColors.Primary else AppColors.Card)
            // Unselected chips get an outline
            if (!selected) chip = chip.border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
            // The lambda is remembered per callback and option, so each chip keeps a stable
            // handler that reports its own option.
            Box(chip.clickable(onClick = remember(onFilterChange, option) { { onFilterChange(option) } }).padding(horizontal = 16.dp, vertical = 7.dp)) {
                Text(option.label, color = if (selected) Color.White else AppColors.InkSoft, fontSize = 12.5.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
            }
        }
        Spacer(Modifier.weight(1f))
        // The clear link is hidden when the total is zero, so there is nothing to clear.
        if (totalCount > 0) {
            Text("清空历史", Modifier.clickable(onClick = onClearRequest), color = AppColors.TextSecondary, fontSize = 12.5.sp)
        }
    }
}

@Composable
private fun HistoryGrid(items: ArrayList<HistoryItem>, loadedCount: Int, totalCount: Int, loadingMore: Boolean, nav: NavActions, onLoadMore: () -> Unit) {
    // Records grouped by year and day label, in list order
    val groups = items.groupBy { dayGroupYear(it.last_time) to formatDayLabel(it.last_time) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(32.dp, 22.dp, 32.dp, 22.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each group emits a header spanning both columns, followed by its cards laid two per row.
        groups.forEach { (label, group) ->
            item(span = { GridItemSpan(maxLineSpan) }) {
                Row(Modifier.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(label.second, color = AppColors.TextWeak, fontSize = 12.sp)
                    Spacer(Modifier.width(8.dp))
                    Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Border))
                }
            }
            items(group) { w ->
                Box(Modifier.padding(bottom = 16.dp)) {
                    // Both card callbacks push the same destination, passing course_set_id as a
                    // string.
                    CourseRecordCard(w, { nav.push(NavDestination.CourseDetail(w.course_set_id.toString())) }, { nav.push(NavDestination.CourseDetail(w.course_set_id.toString())) })
                }
            }
        }
        // The loading footer exists only while fewer records are loaded than the total reports.
        if (loadedCount < totalCount) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                    // Because the grid is lazy, this effect runs once the footer is composed on
                    // scrolling into view, and again each time loadedCount changes. It skips the
                    // request while a load is in flight. For example, with 20 of 45 loaded it
                    // requests more; at 40 it restarts and requests again; at 45 the footer is
                    // gone.
                    LaunchedEffect(loadedCount) { if (!loadingMore) onLoadMore() }
                    if (loadingMore) CircularProgressIndicator(color = AppColors.Primary)
                }
            }
        }
    }
}

/**
 * Stateless entry point for the history page; every value and action comes from the caller.
 */
@Composable
fun HistoryScreen(
    nav: NavActions,
    items: ArrayList<HistoryItem>,
    loading: Boolean,
    loadingMore: Boolean,
    loadedCount: Int,
    totalCount: Int,
    filter: CourseSource,
    onFilterChange: (CourseSource) -> Unit,
    onLoadMore: () -> Unit,
    onClearRequest: () -> Unit
) {
    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        UCenterPageHeader("忆", "历史学习", "看过的每一讲，都能从上次的位置继续", 30.dp, 60.dp, nav)
        CourseSourceBar(totalCount, filter, onFilterChange, onClearRequest)
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Border))
        // weight(1f) gives the content area all height left below the header, filter bar and
        // divider.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Loading takes precedence, so the empty state appears only after loading ends with no
            // items and no page left to load.
            if (loading) {
                CircularProgressIndicator(color = AppColors.Primary)
            } else if (items.isEmpty() && loadedCount >= totalCount) {
                EmptyHistoryState(nav)
            } else {
                // The grid handles both filled lists and the empty-but-more-to-load case described
                // above.
                HistoryGrid(items, loadedCount, totalCount, loadingMore, nav, onLoadMore)
            }
        }
    }
}

/**
 * Shows the cover image when resolveMediaUrl returns a URL, cropped to a fixed 120 by 74 box.
 * Otherwise it shows the matched subject's badge over a dark gradient.
 */
@Composable
private fun CourseCover(w: HistoryItem) {
    val url = WebUrls.resolveMediaUrl(w.cover)
    // The style lookup reruns only when either title changes, and it uses the same title fallback
    // as the card body.
    val subject = remember(w.task_title, w.set_title) { SubjectStyleMatcher.findStyle(w.task_title.ifBlank { w.set_title }) }
    Box(Modifier.size(width = 120.dp, height = 74.dp).clip(RoundedCornerShape(10.dp)).drawBehindGradient(150f, 0f to Color(0xFF443428), 1f to Color(0xFF241A14)), contentAlignment = Alignment.Center) {
        if (url != null) AsyncImage(model = url, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        else Text(subject.badge, color = Color(0x4DE2C489), fontSize = 28.sp, fontFamily = GxCalligraphyFamily)
    }
}
