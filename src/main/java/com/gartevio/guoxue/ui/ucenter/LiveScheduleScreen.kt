/*
 * Shows a live-lesson schedule. LiveScheduleScreen loads upcoming and past lives once through
 * LiveRepo, merges them without duplicates and sorts them by start time. In split layout it hands
 * the whole list to CalendarPanel; otherwise it keeps only the shown month, draws MonthGrid and
 * lists that month's lives by day as ScheduleCard rows. Start and end times are seconds since the
 * epoch, turned into local calendar fields by dateParts, isSameDay and formatDay. Grid dots come
 * from dotColors with isPastDay and isEnded, and cards either open a live through openLive or add
 * a reminder through addToCalendar.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.LiveListQuery
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveScheduleItem
import androidx.compose.foundation.layout.offset
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.Tab
import com.gartevio.guoxue.ui.study.GxEmpty
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shared by the cards to show start times as 24-hour hour:minute; dayFmt below yields labels such
 * as "3 月 5 日", which also serve as the list's day-group keys.
 */
val timeFmt = SimpleDateFormat("HH:mm", Locale.CHINA)
private val dayFmt = SimpleDateFormat("M 月 d 日", Locale.CHINA)

/**
 * These two strings are matched against LiveScheduleItem.kind; any other value gets no type text
 * on a card, is drawn as an open-live dot and opens the Learn page.
 */
const val KIND_OPEN = "open"              // 公开直播
const val KIND_CLASSROOM = "classroom"    // 线下班答疑

val DotOpen = Color(0xFFB23A2E)      // 公开直播
val DotClassroom = Color(0xFFB08842)  // 线下班
val DotEnded = Color(0xFFC9C0AE)    // 已结束/回放

/**
 * Month is the zero-based Calendar month, as dateParts returns it. A day counts as past once its
 * local 23:59:59 lies behind the current instant.
 */
fun isPastDay(year: Int, month: Int, day: Int): Boolean {
    val now = Calendar.getInstance()
    // set changes only the listed fields, so the milliseconds of the current instant stay on
    // target.
    val target = Calendar.getInstance().apply { set(year, month, day, 23, 59, 59) }
    // Example: asked about yesterday, target is yesterday 23:59:59, which is earlier than now, and
    // the date is not today's, so the result is true; for today or any later day target is not
    // earlier and the result is false.
    if (target.timeInMillis >= now.timeInMillis) return false
    // 今天过了23:59:59才算过去
    if (now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) == day) return false
    return true
}

@Composable
fun LegendItem(color: Color, label: String) {
    // One legend entry: a small colored dot followed by its label, sized through the design scale.
    val D = rememberDesignScale()
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(D.scalePx(5))) {
        Box(Modifier.size(D.scalePx(5)).clip(CircleShape).background(color))
        Text(label, color = AppColors.TextSecondary, fontSize = D.scaleSp(10.5))
    }
}

@Composable
fun LiveScheduleScreen(nav: NavActions) {
    val D = rememberDesignScale()
    val context = LocalContext.current
    var items by remember { mutableStateOf<List<LiveScheduleItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    // Months relative to the current month; negative values step back, so -1 shows last month.
    var monthOffset by remember { mutableIntStateOf(0) } // 0=本月
    val layoutMode = LocalGxLayoutMode.current

    // 合并即将开始与已结束的直播，按 id 去重后按开始时间排序
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition. The two queries run one after the other,
        // and a failed result becomes an empty list, so a network error ends in the empty state
        // rather than an error view.
        loading = true
        val upRes = LiveRepo.fetchLives(LiveListQuery("upcoming", null))
        val up = upRes.takeIf { it.isSuccess }?.data ?: emptyList()
        val paRes = LiveRepo.fetchLives(LiveListQuery("past", null))
        val pa = paRes.takeIf { it.isSuccess }?.data ?: emptyList()
        // Past lives come first, so when a task_id appears in both lists the past entry is kept:
        // seen.add returns false for an id already seen, and filter drops that item. The kept
        // items are then sorted by start_time, earliest first.
        val allUnique = (pa + up).let { list ->
            val seen = mutableSetOf<Int>()
            list.filter { seen.add(it.task_id) }
        }.sortedBy { it.start_time }
        items = allUnique
        loading = false
    }

    // In split layout CalendarPanel gets all items plus the month offset and its setter, and the
    // early return stops the single-column layout below from being composed.
    if (layoutMode == LayoutMode.SPLIT) {
        CalendarPanel(nav, items, loading, monthOffset,
            { monthOffset = it },
            { addToCalendar(context, it) })
        return
    }

    // Rebuilt only when monthOffset changes. Only year and month are read from it; Calendar.add
    // clamps the day, so on 31 January an offset of 1 still lands in February.
    val shownCal = remember(monthOffset) {
        Calendar.getInstance().apply { add(Calendar.MONTH, monthOffset) }
    }

    // 只保留所显示月份的直播
    val filteredByMonth = items.filterTo(ArrayList()) {
        val (y, m, _) = it.start_time.dateParts()
        it.start_time > 0 && y == shownCal.get(Calendar.YEAR) && m == shownCal.get(Calendar.MONTH)
    }

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        // The subtitle says "本月" only at offset 0; for other months it shows the month number,
        // with 1 added to the zero-based Calendar month.
        GradientHeader("历", "直播课表",
            if (monthOffset == 0) "本月 ${filteredByMonth.size} 场 · 公开直播与线下班答疑"
            else "${shownCal.get(Calendar.MONTH) + 1} 月 ${filteredByMonth.size} 场 · 公开直播与线下班答疑",
            34f, 50f, nav)

        // The negative offset pulls the grid 14 scaled units up so it overlaps the bottom of the
        // header.
        Box(Modifier.fillMaxWidth().offset(y = -D.scalePx(14))) {
            MonthGrid(shownCal, filteredByMonth,
                onPrev = { monthOffset -= 1 },
                onNext = { monthOffset += 1 })
        }

        // While loading the grid is still drawn, with no dots, and the list area shows a spinner.
        if (loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (filteredByMonth.isEmpty()) {
            // The primary button pushes the free-lesson destination; the secondary one switches to
            // the study tab.
            GxEmpty("闲", "本月还没有排课", "开课后会在这里按天列出\n公开直播可以先去公开课频道听",
                primaryLabel = "看公开课直播", onPrimary = { nav.push(NavDestination.Free) },
                secondaryLabel = "回学习中心", onSecondary = { nav.goTab(Tab.STUDY) })
        } else {
            // groupBy keeps first-seen order, and items are already sorted by start time, so day
            // groups appear in date order. Each label carries a 今天 or 明天 suffix where it applies.
            val byDay = filteredByMonth.groupBy { formatDay(it.start_time) }
            LazyColumn(Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = D.scalePx(16), top = D.scalePx(14), end = D.scalePx(16), bottom = D.scalePx(20)),
                verticalArrangement = Arrangement.spacedBy(D.scalePx(11))) {
                byDay.forEach { (day, dayItems) ->
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(D.scalePx(9))) {
                            // The short bar before the day label takes the primary color when that
                            // group's lives fall on today.
                            val hasToday = dayItems.any { it.start_time.isSameDay() }
                            Box(Modifier.width(D.scalePx(14)).height(D.scalePx(2))
                                .background(if (hasToday) AppColors.Primary else DotClassroom))
                            Text(day, color = AppColors.Ink, fontSize = D.scaleSp(15.5),
                                fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                            Spacer(Modifier.weight(1f))
                            Text("${dayItems.size} 场", color = AppColors.TextWeak, fontSize = D.scaleSp(11))
                        }
                    }
                    // Cards come after their day header; they use indexes into the group, with no
                    // item keys.
                    items(dayItems.size) { index ->
                        val live = dayItems[index]
                        ScheduleCard(live,
                            onClick = { nav.openLive(live) },
                            onRemind = { addToCalendar(context, live) })
                    }
                }
            }
        }
    }
}

// 月历网格：按天标出当月排课，圆点颜色区分公开直播、线下班答疑与已结束
@Composable
fun MonthGrid(calendar: Calendar, items: ArrayList<LiveScheduleItem>,
              onPrev: () -> Unit, onNext: () -> Unit) {
    // The header arrows only call onPrev and onNext; the caller changes the month, which gives a
    // new calendar here.
    val D = rememberDesignScale()
    val shape = RoundedCornerShape(D.scalePx(16))
    val y = calendar.get(Calendar.YEAR); val m = calendar.get(Calendar.MONTH)
    val today = Calendar.getInstance()
    val isThisMonth = today.get(Calendar.YEAR) == y && today.get(Calendar.MONTH) == m
    // A clone, so that resetting fields here leaves the caller's remembered calendar unchanged.
    val first = (calendar.clone() as Calendar).apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    // Calendar.DAY_OF_WEEK runs Sunday=1 to Saturday=7; (2+5)%7 gives 0 for Monday and (1+5)%7
    // gives 6 for Sunday. The result is the number of leading cells before day 1.
    val dow = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 // Monday=0
    val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Groups by day of month alone, so the list passed in must hold only this month's lives.
    val byDay = remember(items) { items.groupBy { it.start_time.dateParts().third } }

    Column(Modifier.fillMaxWidth().padding(horizontal = D.scalePx(14))
        .shadow(D.scalePx(12), shape, ambientColor = Color(0x333C2D1E), spotColor = Color(0x663C2D1E))
        .clip(shape)
        .background(AppColors.Surface)
        .border(1.dp, AppColors.Border, shape)
        .padding(start = D.scalePx(12), top = D.scalePx(12), end = D.scalePx(12), bottom = D.scalePx(8))) {
        Row(Modifier.fillMaxWidth().padding(horizontal = D.scalePx(6)).padding(bottom = D.scalePx(8)),
            verticalAlignment = Alignment.CenterVertically) {
            Text("‹", modifier = Modifier.clickable(onClick = onPrev).padding(horizontal = D.scalePx(6)),
                color = AppColors.TextWeak, fontSize = D.scaleSp(16))
            Spacer(Modifier.weight(1f))
            Text("$y 年 ${m + 1} 月", color = AppColors.Ink, fontSize = D.scaleSp(15.5),
                fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
            Spacer(Modifier.weight(1f))
            Text("›", modifier = Modifier.clickable(onClick = onNext).padding(horizontal = D.scalePx(6)),
                color = AppColors.TextWeak, fontSize = D.scaleSp(16))
        }
        Row(Modifier.fillMaxWidth().padding(bottom = D.scalePx(4))) {
            listOf("一", "二", "三", "四", "五", "六", "日").forEach {
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(it, color = AppColors.TextWeak, fontSize = D.scaleSp(11))
                }
            }
        }
        // 至多 6 行，排满本月后在整周处停下
        var cell = 0
        // cell always grows by whole rows, so cell % 7 is zero at each check and rows go on only
        // while cell < dow + daysInMonth. A 31-day month starting on Sunday needs 6 + 31 = 37
        // cells, which gives six rows; a 28-day February starting on Monday gives four.
        while (cell < 42 && (cell < dow + daysInMonth || cell % 7 != 0)) {
            Row(Modifier.fillMaxWidth()) {
                for (col in 0 until 7) {
                    // Example: with dow = 2, row 0 gives -1, 0 and 1 for the first three columns.
                    val day = cell + col - dow + 1
                    val inMonth = day in 1..daysInMonth
                    // 月外格子显示上月末或下月初的日期
                    val shownDay = when {
                        inMonth -> day
                        // Leading cells count back from the previous month's last day: after a
                        // 28-day February, day 0 shows 28 and day -1 shows 27. Trailing cells
                        // restart at 1.
                        day < 1 -> (first.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
                            .getActualMaximum(Calendar.DAY_OF_MONTH) + day
                        else -> day - daysInMonth
                    }
                    // Today is highlighted only when the grid shows the current month.
                    val isToday = inMonth && isThisMonth && today.get(Calendar.DAY_OF_MONTH) == day
                    val dayItems = if (inMonth) byDay[day] ?: emptyList() else emptyList()

                    Box(Modifier.weight(1f).height(D.scalePx(38)), contentAlignment = Alignment.Center) {
                        if (isToday) {
                            Box(Modifier.size(D.scalePx(34)).clip(CircleShape).background(AppColors.Primary))
                        }
                        Text(shownDay.toString(), color = when {
                            isToday -> Color.White
                            inMonth -> Color(0xFF3A352D)
                            else -> Color(0xFFCFC6B4)
                        }, fontSize = D.scaleSp(13.5), fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal)
                        // Today's filled circle gets one white dot if it has any lives. Other days
                        // in the month get dotColors, and shownDay equals day for those cells.
                        val dots = when {
                            !inMonth -> emptyList()
                            isToday -> if (dayItems.isNotEmpty()) listOf(Color.White) else emptyList()
                            else -> dotColors(dayItems, isPastDay(y, m, shownDay))
                        }
                        if (dots.isNotEmpty()) {
                            Row(Modifier.align(Alignment.BottomCenter).padding(bottom = D.scalePx(3)),
                                horizontalArrangement = Arrangement.spacedBy(D.scalePx(3))) {
                                dots.forEach { dc -> Box(Modifier.size(D.scalePx(4)).clip(CircleShape).background(dc)) }
                            }
                        }
                    }
                }
            }
            cell += 7
        }
        Row(Modifier.fillMaxWidth().padding(top = D.scalePx(8), bottom = D.scalePx(2)),
            horizontalArrangement = Arrangement.Center) {
            LegendItem(DotOpen, "公开直播")
            Spacer(Modifier.width(D.scalePx(14)))
            LegendItem(DotClassroom, "线下班答疑")
            Spacer(Modifier.width(D.scalePx(14)))
            LegendItem(DotEnded, "已结束")
        }
    }
}

// 某天的圆点颜色：已过去的日子统一为已结束，否则按出现的类别依固定顺序排列
fun dotColors(items: List<LiveScheduleItem>, pastDay: Boolean): List<Color> {
    if (items.isEmpty()) return emptyList()
    if (pastDay) return listOf(DotEnded)
    val present = mutableSetOf<Color>()
    for (item in items) {
        // Ended status wins over kind; every kind except classroom counts as an open live.
        present.add(if (item.isEnded()) DotEnded else if (item.kind == KIND_CLASSROOM) DotClassroom else DotOpen)
    }
    // The set merges repeated colors, and the fixed list gives at most three dots in a stable
    // order. Example: on a future day with one ended classroom live and one upcoming open live,
    // the result is [DotOpen, DotEnded].
    return listOf(DotOpen, DotClassroom, DotEnded).filter { it in present }
}

fun LiveScheduleItem.isEnded(): Boolean {
    // Both the ended status and the ready-replay status count as ended; "living" and any other
    // status do not.
    return live_status == "ended" || live_status == "replay_ready"
}

fun formatDay(ts: Long): String {
    // ts is in seconds. Non-positive values get a placeholder label instead of a 1970 date.
    if (ts <= 0) return "未知日期"
    if (ts.isSameDay()) return dayFmt.format(Date(ts * 1000L)) + " · 今天"
    if (ts > 0) {
        // Compares year and day-of-year against now plus one day, so a live on 1 January still
        // gets 明天 when viewed on 31 December.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val c = Calendar.getInstance().apply { timeInMillis = ts * 1000L }
        if (tomorrow.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
            tomorrow.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
            return dayFmt.format(Date(ts * 1000L)) + " · 明天"
        }
    }
    return dayFmt.format(Date(ts * 1000L))
}

fun Long.dateParts(): Triple<Int, Int, Int> {
    // Reads the fields in the default time zone; the month in the middle of the triple is
    // zero-based.
    val c = Calendar.getInstance(); c.timeInMillis = this * 1000L
    return Triple(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
}

@Composable
fun ScheduleCard(item: LiveScheduleItem,
                 onClick: () -> Unit, onRemind: () -> Unit) {
    val D = rememberDesignScale()
    // "living" is the only status treated as live now; it enables the enter button.
    val isLiveNow = item.live_status == "living"
    val ended = item.isEnded()
    val typeText = when (item.kind) {
        KIND_CLASSROOM -> "线下班答疑"
        KIND_OPEN -> "公开直播"
        else -> ""
    }
    // Badge priority: live now, then ended (with the type text when the kind is known), then the
    // kind, then a not-started fallback for unknown kinds.
    val (badgeText, badgeColor, badgeBg) = when {
        isLiveNow -> Triple("直播中", AppColors.Primary, Color(0xFFFDF1EF))
        ended && typeText.isNotEmpty() -> Triple("$typeText · 已结束", AppColors.TextSecondary, Color(0xFFF2EFE6))
        ended -> Triple("已结束", AppColors.Teal, Color(0xFFF3F8F4))
        item.kind == KIND_CLASSROOM -> Triple(typeText, Color(0xFF8A5A2E), Color(0xFFFDF3E4))
        item.kind == KIND_OPEN -> Triple(typeText, AppColors.Teal, Color(0xFFF3F8F4))
        else -> Triple("未开始", Color(0xFF8A5A2E), Color(0xFFFDF3E4))
    }
    // The whole card is clickable only when it is live or ended. An upcoming card reacts only to
    // its remind button.
    Row(Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(D.scalePx(14)))
        .background(AppColors.Surface)
        .border(1.dp, AppColors.Border, RoundedCornerShape(D.scalePx(14)))
        .clickable(enabled = isLiveNow || ended, onClick = onClick)
        .padding(horizontal = D.scalePx(12), vertical = D.scalePx(11)),
        horizontalArrangement = Arrangement.spacedBy(D.scalePx(12)),
        verticalAlignment = Alignment.CenterVertically) {

        // 左侧开始时间
        Column(Modifier.width(D.scalePx(52)), horizontalAlignment = Alignment.CenterHorizontally) {
            // Seconds are multiplied by 1000 as a Long. A missing start time shows a dashed
            // placeholder.
            Text(if (item.start_time > 0) timeFmt.format(Date(item.start_time * 1000)) else "--:--",
                color = AppColors.Ink, fontSize = D.scaleSp(16), fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(D.scalePx(3)))
            Text("开始", color = AppColors.TextWeak, fontSize = D.scaleSp(9.5))
        }

        Box(Modifier.width(1.dp).height(D.scalePx(40)).background(Color(0xFFF1E9DB)))

        // 中间信息
        Column(Modifier.weight(1f)) {
            Box(Modifier.clip(RoundedCornerShape(D.scalePx(5))).background(badgeBg)
                .padding(horizontal = D.scalePx(7), vertical = D.scalePx(1))) {
                Text(badgeText, color = badgeColor, fontSize = D.scaleSp(9.5))
            }
            Spacer(Modifier.height(D.scalePx(6)))
            // Falls back to the set title when the task title is blank.
            Text(item.task_title.ifBlank { item.set_title }, color = AppColors.Ink, fontSize = D.scaleSp(14),
                fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(D.scalePx(5)))
            // Joins the set title and plan title with a dot, dropping blank parts and a plan title
            // equal to the set title; if nothing is left, the fixed academy name is shown.
            val subtitle = listOfNotNull(
                item.set_title.takeUnless { it.isBlank() },
                item.plan_title.takeUnless { it.isBlank() || it == item.set_title }
            ).joinToString(" · ")
            Text(subtitle.ifBlank { "示例书院" }, color = AppColors.TextSecondary, fontSize = D.scaleSp(11),
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }

        // 右侧操作
        when {
            // Live and ended cards both call onClick from the button; only upcoming cards call
            // onRemind.
            isLiveNow -> Box(Modifier.clip(RoundedCornerShape(D.scalePx(14))).background(AppColors.Primary)
                .clickable(onClick = onClick).padding(horizontal = D.scalePx(12), vertical = D.scalePx(6))) {
                Text("进入", color = Color.White, fontSize = D.scaleSp(11.5))
            }
            ended -> Box(Modifier.clip(RoundedCornerShape(D.scalePx(14)))
                .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(D.scalePx(14)))
                .clickable(onClick = onClick).padding(horizontal = D.scalePx(12), vertical = D.scalePx(6))) {
                Text("看回放", color = AppColors.Primary, fontSize = D.scaleSp(11.5))
            }
            else -> Box(Modifier.clip(RoundedCornerShape(D.scalePx(14)))
                .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(D.scalePx(14)))
                .clickable(onClick = onRemind).padding(horizontal = D.scalePx(12), vertical = D.scalePx(6))) {
                Text("提醒我", color = AppColors.Primary, fontSize = D.scaleSp(11.5))
            }
        }
    }
}

// 把直播提醒写进系统日历
fun addToCalendar(context: Context, item: LiveScheduleItem) {
    // Timestamps are seconds; the calendar extras need milliseconds.
    val begin = item.start_time * 1000L
    // If end_time is not after start_time, the event lasts one hour. Example: start 1000 and end 0
    // give end = 1,000,000 + 3,600,000 ms.
    val end = if (item.end_time > item.start_time) item.end_time * 1000L else begin + 60 * 60 * 1000L
    // ACTION_INSERT on the events URI opens a calendar app's event editor filled with these
    // values; the user still has to save it. NEW_TASK lets a non-Activity context start it.
    val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        .putExtra(CalendarContract.Events.TITLE, item.task_title.ifBlank { item.set_title })
        .putExtra(CalendarContract.Events.DESCRIPTION, "示例书院 · ${item.set_title}")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // If no calendar app can handle the intent, a short toast is shown instead.
    try { context.startActivity(intent) }
    catch (e: ActivityNotFoundException) { Toast.makeText(context, "没有可用的日历应用", Toast.LENGTH_SHORT).show() }
}

/** Seconds since the epoch: whether this falls on today's date. */
fun Long.isSameDay(): Boolean {
    // Compares the timestamp's local year, month and day with the current date.
    val (y, m, d) = dateParts()
    val now = Calendar.getInstance()
    return y == now.get(Calendar.YEAR) && m == now.get(Calendar.MONTH) && d == now.get(Calendar.DAY_OF_MONTH)
}

/** 公开直播进直播间，线下班答疑进该课时的学习页。 */
fun NavActions.openLive(item: LiveScheduleItem) {
    // Both destinations get task_id, and Learn also gets plan_id; every kind other than open goes
    // to Learn.
    push(if (item.kind == KIND_OPEN) NavDestination.LiveRoom(item.task_id) else NavDestination.Learn(item.task_id, item.plan_id))
}
