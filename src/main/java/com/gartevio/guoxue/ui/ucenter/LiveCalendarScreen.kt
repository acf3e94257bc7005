/*
 * Renders the live-class calendar screen. CalendarPanel keeps the schedule items that fall in the
 * month chosen by monthOffset. It then lays out a gradient header, a month grid with dots on the
 * days that have sessions, and a right-hand pane showing a spinner, an idle placeholder or a
 * day-grouped list of sessions. The month offset is not stored here: the caller owns it and
 * receives new values through onMonthOffsetChange, so the arrows move the grid only when that
 * value is passed back in. Each session row picks its badge and action button from live_status,
 * isEnded() and kind, and sends taps to nav.openLive or to the onRemind callback.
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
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
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.LiveScheduleItem
import androidx.compose.foundation.layout.wrapContentSize
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.Tab
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import java.util.Calendar
import java.util.Date

@Composable
fun CalendarPanel(
    nav: NavActions,
    items: List<LiveScheduleItem>,
    loading: Boolean,
    monthOffset: Int,
    onMonthOffsetChange: (Int) -> Unit,
    onRemind: (LiveScheduleItem) -> Unit
) {
    // Calendar.add rolls the year over, so an offset of -1 in January yields December of the
    // previous year.
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.MONTH, monthOffset)
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val monthItems = ArrayList<LiveScheduleItem>()
    // Items with a non-positive start_time are dropped. The rest must match the year and the
    // zero-based Calendar month, so the first two dateParts() values are compared on that same
    // scale.
    for (it in items) {
        val p = it.start_time.dateParts()
        if (it.start_time > 0 && p.first == year && p.second == month) monthItems.add(it)
    }
    // Empty is true only once loading has finished, so a fetch in progress shows the spinner
    // rather than the idle placeholder.
    val empty = !loading && monthItems.isEmpty()
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        GradientHeader("课", "直播课表", "公开直播与班级答疑，都在这张表里", 34f, 50f, nav)
        Row(
            modifier = Modifier.weight(1f).padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The negative offset draws the grid 14dp upward, into the header's 34dp bottom
            // padding.
            Column(
                modifier = Modifier.width(470.dp).offset(y = (-14).dp),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // The arrows only report the neighbouring offset, for example 0 becomes -1 or 1.
                // The grid redraws when the caller passes the new monthOffset back in.
                MonthGrid(
                    year,
                    month,
                    monthItems,
                    onPrev = { onMonthOffsetChange(monthOffset - 1) },
                    onNext = { onMonthOffsetChange(monthOffset + 1) }
                )
                // The empty-state note takes the reminder tip's place under the grid, so the grid
                // itself stays visible in an empty month.
                if (empty) {
                    Text(
                        text = "空态保留整月视图，可点其他有课的日子；筛选与提醒设置不隐藏。",
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(AppColors.Surface)
                            .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
                            .padding(16.dp),
                        color = AppColors.TextSecondary,
                        fontSize = 12.sp,
                        lineHeight = 20.sp
                    )
                } else {
                    ReminderTip()
                }
            }
            // Loading is checked first. Because empty already excludes loading, exactly one of the
            // three branches applies.
            Box(modifier = Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.Center) {
                if (loading) {
                    CircularProgressIndicator(color = AppColors.Primary)
                } else if (empty) {
                    IdlePlaceholder(nav)
                } else {
                    GroupedList(monthItems, nav, onRemind)
                }
            }
        }
    }
}

/**
 * Draws a Monday-first month card for a year and a zero-based month, circling today and dotting
 * the days that have sessions. The items should already be limited to this month, because they are
 * bucketed only by their third dateParts() value, which is matched against the day number.
 */
@Composable
fun MonthGrid(year: Int, month: Int, items: ArrayList<LiveScheduleItem>, onPrev: () -> Unit, onNext: () -> Unit) {
    val cardShape = RoundedCornerShape(16.dp)
    val today = Calendar.getInstance()
    // Gates the today marker so that the same day number in another month is not highlighted.
    val isCurrentMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
    val calendar = Calendar.getInstance()
    // Pinning the calendar to the 1st makes DAY_OF_WEEK give the first column, and stepping back
    // one month later cannot be clamped by a shorter month.
    calendar.set(year, month, 1, 0, 0, 0)
    // Monday-first column of the 1st of the month
    val firstDow = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
    val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Days with no entry in this map fall back to an empty list when the cells are built.
    val byDay = LinkedHashMap<Int, MutableList<LiveScheduleItem>>()
    for (it in items) {
        byDay.getOrPut(it.start_time.dateParts().third) { ArrayList() }.add(it)
    }
    Column(
        modifier = Modifier.fillMaxWidth()
            .shadow(8.dp, cardShape, ambientColor = Color(0x593C2D1E), spotColor = Color(0x593C2D1E))
            .clip(cardShape)
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, cardShape)
            .padding(20.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "$year 年 ${month + 1} 月",
                color = AppColors.Ink,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily
            )
            Spacer(Modifier.weight(1f))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(text = "‹", modifier = Modifier.clickable { onPrev() }, color = AppColors.TextWeak, fontSize = 16.sp)
                Text(text = "›", modifier = Modifier.clickable { onNext() }, color = AppColors.TextWeak, fontSize = 16.sp)
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            for (n in arrayOf("一", "二", "三", "四", "五", "六", "日")) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(text = n, color = AppColors.TextWeak, fontSize = 11.5.sp)
                }
            }
        }
        // start is the grid index of each row's Monday cell and grows by 7. Rows continue while it
        // is below firstDow + days, which is the index just past the last day, and 42 caps the
        // grid at six rows. For example, a 31-day month starting on Sunday (firstDow 6) needs 37
        // cells and gets six rows, while a 28-day month starting on Monday gets four.
        var start = 0
        // One row per week until the month is covered, at most six weeks
        while (start < 42 && (start < firstDow + days || start % 7 != 0)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                for (i in 0 until 7) {
                    // Subtracting firstDow turns the cell index into a 1-based day. With firstDow
                    // 2, the first row's cells 0 and 1 get days -1 and 0, and cell 2 gets day 1.
                    val day = start + i - firstDow + 1
                    val inMonth = day in 1..days
                    val shownDay = if (inMonth) {
                        day
                    } else if (day < 1) {
                        // Leading cells show the end of the previous month: with a 30-day previous
                        // month, day -1 shows 29 and day 0 shows 30. The clone leaves the shared
                        // calendar on the 1st of this month.
                        val previous = calendar.clone() as Calendar
                        previous.add(Calendar.MONTH, -1)
                        previous.getActualMaximum(Calendar.DAY_OF_MONTH) + day
                    } else {
                        // Trailing cells restart at 1, so day 32 of a 31-day month shows 1.
                        day - days
                    }
                    val isToday = inMonth && isCurrentMonth && today.get(Calendar.DAY_OF_MONTH) == day
                    var dots: List<Color> = emptyList()
                    // Cells outside the month get no items, so they never carry dots.
                    val dayItems: List<LiveScheduleItem> = if (inMonth) byDay[day] ?: dots.let { emptyList() } else emptyList()
                    Box(modifier = Modifier.weight(1f).height(38.dp), contentAlignment = Alignment.Center) {
                        if (isToday) {
                            // The circle is drawn before the text, so the day number sits on top
                            // of it.
                            Box(Modifier.size(34.dp).clip(CircleShape).background(AppColors.Primary))
                        }
                        Text(
                            text = shownDay.toString(),
                            color = if (isToday) Color.White else if (inMonth) Color(0xFF3A352D) else Color(0xFFCFC6B4),
                            fontSize = 13.5.sp,
                            fontWeight = if (isToday) FontWeight.Bold else FontWeight.Medium
                        )
                        // Today gets a single white dot, whatever the item count, so it shows
                        // against the red circle. Other in-month days get colours from dotColors,
                        // which is told whether the day is already past. Out-of-month cells keep
                        // the empty list and show no dots.
                        if (inMonth) {
                            if (isToday) {
                                if (dayItems.isNotEmpty()) {
                                    dots = listOf(Color.White)
                                }
                            } else {
                                dots = dotColors(dayItems, isPastDay(year, month, shownDay))
                            }
                        }
                        if (dots.isNotEmpty()) {
                            Row(
                                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 5.dp),
                                horizontalArrangement = Arrangement.spacedBy(3.dp)
                            ) {
                                for (c in dots) {
                                    Box(Modifier.size(5.dp).clip(CircleShape).background(c))
                                }
                            }
                        }
                    }
                }
            }
            start += 7
        }
        // Legend for the dot colours used in the grid cells.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            BackgroundLabel(DotOpen, "公开直播")
            BackgroundLabel(DotClassroom, "线下班答疑")
            BackgroundLabel(DotEnded, "已结束")
        }
    }
}

/**
 * Shown by CalendarPanel when the selected month has no items. It offers two ways out: pushing the
 * Free destination or switching to the study tab.
 */
@Composable
fun IdlePlaceholder(nav: NavActions) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier.size(104.dp)
                .shadow(8.dp, CircleShape, ambientColor = Color(0x4D3C2D1E), spotColor = Color(0x4D3C2D1E))
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "闲", color = Color(0x47B23A2E), fontSize = 50.sp, fontFamily = GxCalligraphyFamily)
        }
        Spacer(Modifier.height(22.dp))
        Text(
            text = "今天没有排课",
            color = AppColors.Ink,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = "公开直播与班级答疑都会出现在这张日历上；\n开播前 10 分钟会提醒你。",
            color = AppColors.TextSecondary,
            fontSize = 12.5.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(26.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Box(
                modifier = Modifier.height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable { nav.push(NavDestination.Free) }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "看公开课直播", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            Box(
                modifier = Modifier.height(42.dp)
                    .border(1.5.dp, Color(0xFFD9C4BA), RoundedCornerShape(21.dp))
                    .clickable { nav.goTab(Tab.STUDY) }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "回学习中心", color = AppColors.Primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * One schedule entry: start time, badge, title, subtitle and a trailing action button. The live
 * and ended flags decide the badge, whether the row is tappable, and which button appears.
 */
@Composable
fun CourseItemRow(item: LiveScheduleItem, onOpen: () -> Unit, onRemind: () -> Unit) {
    // A session counts as live only when live_status is exactly "living". Live is tested before
    // ended everywhere below, so a row that is both is shown as live.
    val live = item.live_status == "living"
    val ended = item.isEnded()
    val typeLabel = when (item.kind) {
        "classroom" -> "线下班答疑"
        "open" -> "公开直播"
        else -> ""
    }
    // The first matching case wins. For example, an ended "open" item gets "公开直播 · 已结束", while an
    // ended item of an unknown kind gets the plain ended badge.
    val (badge, badgeColor, badgeBackground) = if (live) {
        Triple("直播中", AppColors.Primary, Color(0xFFFDF1EF))
    } else if (ended && typeLabel.isNotEmpty()) {
        Triple("$typeLabel · 已结束", AppColors.TextSecondary, Color(0xFFF2EFE6))
    } else if (ended) {
        Triple("已结束", AppColors.TextSecondary, Color(0xFFF3F8F4))
    } else if (item.kind == "classroom") {
        Triple(typeLabel, Color(0xFF8A5A2E), Color(0xFFFDF3E4))
    } else if (item.kind == "open") {
        Triple(typeLabel, AppColors.TextSecondary, Color(0xFFF3F8F4))
    } else {
        // Reached only for a kind that is neither "classroom" nor "open" and that is neither live
        // nor ended.
        Triple("未开始", Color(0xFF8A5A2E), Color(0xFFFDF3E4))
    }
    val courseTitle = item.set_title
    val first = if (courseTitle.isBlank()) null else courseTitle
    val second = item.plan_title
    // The plan title is dropped when it is blank or equal to the set title. So set "A" with plan
    // "B" gives "A · B", and set "A" with plan "A" gives just "A".
    val meta = listOfNotNull(first, if (second.isBlank() || second == item.set_title) null else second)
        .joinToString(" · ")
    // Fallback text used when both titles are blank.
    val subtitle = if (meta.isBlank()) "示例学堂" else meta
    // The whole row opens the session only when it is live or ended. Upcoming sessions respond
    // only through the remind button.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = live || ended, onClick = onOpen)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // start_time is read as seconds and scaled to milliseconds for Date. Non-positive values
        // show a dashed placeholder.
        val time = if (item.start_time > 0) timeFmt.format(Date(1000 * item.start_time)) else "--:--"
        Text(
            text = time,
            modifier = Modifier.width(52.dp),
            color = AppColors.Ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
        Box(Modifier.width(1.dp).height(40.dp).background(Color(0xFFEDE6D7)))
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(5.dp))
                        .background(badgeBackground)
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    Text(text = badge, color = badgeColor, fontSize = 10.sp)
                }
                // Falls back to the set title when the task title is blank.
                Text(
                    text = if (item.task_title.isBlank()) item.set_title else item.task_title,
                    color = AppColors.Ink,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(Modifier.height(7.dp))
            Text(
                text = subtitle,
                color = Color(0xFFA89E8C),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Live shows a filled enter button and ended shows a replay button, and both call onOpen.
        // Anything else shows the remind button, which is the only path to onRemind.
        if (live) {
            Box(
                modifier = Modifier.height(38.dp)
                    .clip(RoundedCornerShape(19.dp))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable { onOpen() }
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "进入", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        } else if (ended) {
            Box(
                modifier = Modifier.height(38.dp)
                    .border(1.5.dp, Color(0xFFE0C3BD), RoundedCornerShape(19.dp))
                    .clickable { onOpen() }
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "看回放", color = AppColors.Primary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        } else {
            Box(
                modifier = Modifier.height(38.dp)
                    .border(1.5.dp, Color(0xFFE0C3BD), RoundedCornerShape(19.dp))
                    .clickable { onRemind() }
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "提醒我", color = AppColors.Primary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Splits the items into day sections, each a header line followed by its session rows. Opening a
 * row goes straight to nav.openLive with that item.
 */
@Composable
fun GroupedList(items: ArrayList<LiveScheduleItem>, nav: NavActions, onRemind: (LiveScheduleItem) -> Unit) {
    // Groups keep the order in which each day key first appears in items, so sections follow the
    // input order rather than being re-sorted. Items for the same day merge into one section even
    // when they are not adjacent.
    val groups = LinkedHashMap<String, MutableList<LiveScheduleItem>>()
    for (it in items) {
        val key = formatDay(it.start_time)
        groups.getOrPut(key) { ArrayList() }.add(it)
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(top = 20.dp)) {
        for ((day, list) in groups) {
            // Each day emits a header item and then one lazy item per session in that day.
            item {
                Text(text = day, modifier = Modifier.padding(start = 20.dp, end = 20.dp), color = AppColors.TextWeak)
            }
            items(list) {
                CourseItemRow(it, onOpen = { nav.openLive(it) }, onRemind = { onRemind(it) })
            }
        }
    }
}

/**
 * Static card explaining reminder timing. CalendarPanel shows it under the grid only when the
 * month has items.
 */
@Composable
fun ReminderTip() {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(
            text = "开播提醒",
            color = AppColors.Ink,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "公开直播开播前 10 分钟、线下班答疑开播前 30 分钟都会提醒——点场次旁的「提醒我」写进系统日历。",
            color = AppColors.TextSecondary,
            fontSize = 12.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * Red gradient banner with a back arrow, a title and a note, overlaid by a huge faded copy of
 * title. markOffset shifts that watermark in from the right edge, and bottomPadding sets the
 * banner's height below the text.
 */
@Composable
fun GradientHeader(title: String, subtitle: String, note: String, bottomPadding: Float, markOffset: Float, nav: NavActions) {
    // clipToBounds is needed because the 180sp watermark is measured unbounded and would otherwise
    // spill past the banner.
    Box(
        modifier = Modifier.fillMaxWidth()
            .clipToBounds()
            .drawBehindGradient(
                135f,
                0f to Color(0xFF8F2C22),
                0.7f to AppColors.Primary,
                1f to Color(0xFFA83228)
            )
    ) {
        // Large faded watermark character behind the header text
        Text(
            text = title,
            modifier = Modifier.align(Alignment.TopEnd).wrapContentSize(unbounded = true).offset(x = -markOffset.dp, y = (-16).dp),
            color = Color.White.copy(alpha = 0.085f),
            fontSize = 180.sp,
            fontFamily = GxCalligraphyFamily
        )
        Column(
            modifier = Modifier.statusBarsPadding()
                .padding(start = 32.dp, top = 14.dp, end = 32.dp, bottom = bottomPadding.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.Top) {
                // The back arrow pops the navigation stack rather than using a callback.
                Text(text = "‹", modifier = Modifier.clickable { nav.pop() }, color = Color.White, fontSize = 22.sp)
                Column {
                    Text(
                        text = subtitle,
                        color = Color.White,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily
                    )
                    Spacer(Modifier.height(7.dp))
                    Text(text = note, color = Color.White.copy(alpha = 0.75f), fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * Legend entry: a small dot in the given colour beside its caption.
 */
@Composable
fun BackgroundLabel(color: Color, text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(7.dp).clip(CircleShape).background(color))
        Text(text = text, color = AppColors.TextSecondary, fontSize = 11.5.sp)
    }
}
