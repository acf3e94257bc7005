/*
 * Builds the Study tab. Five remembered states (my courses, a loaded flag, classrooms, live
 * lessons, enrolling classes) are handed to one StudyTabLoadAllCoroutine. Its load runs once on
 * first show and again on each pull to refresh. My courses are split by QuitCoursesStore into
 * visible and removed. Visible courses are split by progress into 学习中 and 已学完, each sorted by its
 * own order kept in StudySortPrefs. The LazyColumn shows each section only when its data is
 * present. loadStudyTab lets one failed section become null without stopping the others, and the
 * card composables below draw single entries.
 */
package com.gartevio.guoxue.ui.study

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.QuitCoursesStore
import com.gartevio.guoxue.data.StudySortPrefs
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.Tab
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

/** True when the time (seconds) falls on today's date in the device time zone. */
fun isToday(sec: Long): Boolean {
    // The seconds are turned into milliseconds. Both calendars use the device's default time zone
    // and locale.
    val day = Calendar.getInstance().apply { timeInMillis = sec * 1000L }
    val now = Calendar.getInstance()
    // Year and day of year must both match, so the same calendar day in another year is not today.
    return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
}

/** Runs one Study tab load; a failure is logged and yields null so the other sections still show. */
suspend fun <T> loadStudyTab(tabName: String, block: suspend () -> T?): T? = try {
    // The block's own null result passes through unchanged.
    block()
} catch (e: CancellationException) {
    // Cancellation is rethrown so the coroutine still stops; catching it like other errors would
    // leave it running.
    throw e
} catch (e: Throwable) {
    // Any other error is logged with the tab name, and the section becomes null so that section is
    // not shown.
    Timber.e(e, "学习页分块加载失败: %s", tabName)
    null
}

/** 回到首页 Tab（首页有完整的直播课表）。 */
internal fun NavActions.home() = goTab(Tab.HOME)

/** 「学习」Tab：我的课程（学习中 / 已学完，可排序，已退出的可恢复）、我的班级、近期直播、招生中的班级。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StudyScreen(nav: NavActions, metrics: LayoutMetrics) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These states are handed to the loader. null means not loaded or not available, and only
    // coursesLoaded tells the two apart for courses.
    val courses = remember { mutableStateOf<List<MyCourseItem>?>(null) }
    val coursesLoaded = remember { mutableStateOf(false) }
    val classrooms = remember { mutableStateOf<List<ClassroomItem>?>(null) }
    val lives = remember { mutableStateOf<List<LiveScheduleItem>?>(null) }
    val enrolling = remember { mutableStateOf<List<EnrollingClassroom>?>(null) }
    // The loader is created once and keeps the same state objects across recompositions.
    val loader = remember { StudyTabLoadAllCoroutine(courses, coursesLoaded, classrooms, lives, enrolling) }
    var refreshing by remember { mutableStateOf(false) }
    // Keyed on Unit, so the load runs on first show only. Later loads come from pull to refresh.
    LaunchedEffect(Unit) { with(loader) { load() } }

    // The page index (0 for 学习中, 1 for 已学完) survives configuration changes. The other flags here
    // reset.
    var page by rememberSaveable { mutableIntStateOf(0) }
    // Each page keeps its own sort order, read from its own key, with Recent or Finished as the
    // default.
    var doingSort by remember { mutableStateOf(StudySortPrefs.loadSort(context, StudySortPrefs.KEY_DOING, StudySortOrder.Recent)) }
    var doneSort by remember { mutableStateOf(StudySortPrefs.loadSort(context, StudySortPrefs.KEY_DONE, StudySortOrder.Finished)) }
    var showSortMenu by remember { mutableStateOf(false) }
    var showRemoved by remember { mutableStateOf(false) }
    // opening is true while a course is being opened, so repeated taps start only one openCourse.
    val opening = remember { mutableStateOf(false) }

    // Re-read whenever the store is written (a course is quit in the learn screen or restored here).
    val revision = QuitCoursesStore.revision.value
    // The quit set is read again only when revision changes, not on every recomposition.
    val quit = remember(revision) { QuitCoursesStore.loadQuitCourses() }
    val all = courses.value.orEmpty()
    // Ids are compared as strings because the store keeps strings. A quit course leaves both pages
    // and shows only in the removed list.
    val visible = all.filter { it.course_set_id.toString() !in quit }
    val removed = all.filter { it.course_set_id.toString() in quit }
    // Each visible course lands on exactly one page: 99 percent goes to 学习中, and 100 or more goes
    // to 已学完.
    val doing = sortCourses(visible.filter { it.progress.percent < 100 }, doingSort)
    val done = sortCourses(visible.filter { it.progress.percent >= 100 }, doneSort)
    val shown = if (page == 0) doing else done

    fun open(item: MyCourseItem) {
        // The plan id is used when it is positive; otherwise the course id takes its place.
        val planId = item.plan.id.takeIf { it > 0 } ?: item.course_id
        val last = item.progress.lastTaskId
        // With a last task, the learn screen opens straight at that task. Otherwise openCourse
        // runs in a coroutine, and only when no other open is under way.
        if (last > 0) {
            nav.push(NavDestination.Learn(last, planId))
        } else if (!opening.value) {
            opening.value = true
            scope.launch { openCourse(planId, nav, context, opening) }
        }
    }
    val onToast: (String) -> Unit = { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    // Each sort choice updates its page's state and writes it to that page's own key, so the two
    // pages never share an order.
    val pick = SortPickHandler(
        onDismiss = { showSortMenu = it },
        isDoing = page == 0,
        onDoing = { doingSort = it; StudySortPrefs.saveSort(context, StudySortPrefs.KEY_DOING, it) },
        onDone = { doneSort = it; StudySortPrefs.saveSort(context, StudySortPrefs.KEY_DONE, it) },
    )

    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                // The flag stays set through the whole load, and finally clears it even when the
                // load throws or is cancelled.
                refreshing = true
                try { with(loader) { load() } } finally { refreshing = false }
            }
        },
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                Text(
                    "学习",
                    Modifier.statusBarsPadding().padding(start = 18.dp, top = 14.dp, bottom = 10.dp),
                    color = AppColors.Ink,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
            }
            // The live section, its title and its schedule link are added only when the list is
            // loaded and non-empty.
            lives.value?.takeIf { it.isNotEmpty() }?.let { list ->
                sectionTitle("近期直播")
                // Each row is drawn by NavItemRenderer for index i within the item scope.
                items(list.size) { i -> NavItemRenderer(nav, list)(this, i) }
                item { FullScheduleHeader(nav)(this) }
            }
            item {
                // The dropdown shares a Box with the status card, so the menu opens anchored to
                // that card.
                Box {
                    studyStatusCard(doing.size, done.size, page, { page = it }, if (page == 0) doingSort else doneSort) { showSortMenu = true }
                    // The menu offers the current page's options and marks its current order. A
                    // pick goes to SortPickHandler, which was built for that page.
                    optionDropdownMenu(showSortMenu, if (page == 0) DOING_SORTS else DONE_SORTS, if (page == 0) doingSort else doneSort, { showSortMenu = false }, pick)
                }
            }
            // The empty message waits for coursesLoaded, so it does not flash before the first
            // load returns.
            if (coursesLoaded.value && shown.isEmpty()) {
                item { emptyCourseState(if (page == 0) "还没有正在学习的课程" else "还没有学完的课程", nav) }
            }
            // Rows hold courseColumns cards, with at least 1 because chunked rejects 0. Five
            // courses in two columns give rows of 2, 2 and 1.
            shown.chunked(metrics.courseColumns.coerceAtLeast(1)).forEach { row ->
                item {
                    Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        row.forEach { c ->
                            Box(Modifier.weight(1f)) {
                                if (page == 0) CourseProgressItem(c) { open(c) } else CompletedCourseItem(c) { open(c) }
                            }
                        }
                        // The short last row is filled with weighted spacers: in the 2, 2, 1
                        // example it gets one, so its card keeps the same width as the others.
                        repeat(metrics.courseColumns.coerceAtLeast(1) - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
            if (removed.isNotEmpty()) {
                // The link counts every quit course that is still in the loaded list.
                item { showExitedCountLink(removed.size) { showRemoved = true } }
            }
            classrooms.value?.takeIf { it.isNotEmpty() }?.let { list ->
                sectionTitle("我的班级")
                // Each classroom row is drawn by NavItemRenderer2, which is given the toast
                // callback for messages.
                items(list.size) { i -> NavItemRenderer2(list, nav, onToast)(this, i) }
            }
            enrolling.value?.takeIf { it.isNotEmpty() }?.let { list ->
                sectionTitle("招生中的班级")
                // The keys are prefixed with "enrolling-", so they stay distinct from the keys of
                // other items in the same column.
                items(list, key = { "enrolling-" + it.id }) { ClassListSection(it) { id -> nav.push(NavDestination.ClassPublic(id)) } }
            }
            item { Spacer(Modifier.height(24.dp)) }
        }
    }
    if (showRemoved) {
        // Restoring stores the quit set without that id. The store's revision then changes, which
        // recomputes quit, and the course moves back into the lists.
        showRemovedCourses(removed, quit, { c ->
            QuitCoursesStore.saveQuitCourses(quit - c.course_set_id.toString())
        }) { showRemoved = false }
    }
}

/**
 * This adds one LazyColumn item, so a section title scrolls with its rows.
 */
private fun LazyListScope.sectionTitle(title: String) {
    item {
        Text(
            title,
            Modifier.padding(start = 18.dp, top = 18.dp, bottom = 8.dp),
            color = AppColors.Ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** 「学习中 N / 已学完 N」切换与当前排序入口。 */
@Composable
fun studyStatusCard(doingCount: Int, doneCount: Int, page: Int, onPageChange: (Int) -> Unit, sort: StudySortOrder, onSortClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // Index 0 is 学习中 and index 1 is 已学完, matching the values of page.
        listOf("学习中 $doingCount", "已学完 $doneCount").forEachIndexed { i, label ->
            Text(
                label,
                Modifier.clickable { onPageChange(i) }.padding(end = 18.dp),
                color = if (i == page) AppColors.Primary else AppColors.TextSecondary,
                fontSize = 15.sp,
                fontWeight = if (i == page) FontWeight.Bold else FontWeight.Normal,
            )
        }
        Spacer(Modifier.weight(1f))
        // The text shows the order of the page now shown, and a tap only asks the caller to open
        // the menu.
        Text(sort.label + " ▾", Modifier.clickable(onClick = onSortClick), color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

/** 排序选项下拉菜单；选中项以主色显示。 */
@Composable
fun optionDropdownMenu(expanded: Boolean, items: List<StudySortOrder>, selected: StudySortOrder, onDismiss: () -> Unit, onPick: (StudySortOrder) -> Unit) {
    // A pick does not close the menu here; closing is left to onDismiss or to the caller.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        items.forEach { o ->
            DropdownMenuItem(
                text = { Text(o.label, color = if (o == selected) AppColors.Primary else AppColors.Ink) },
                onClick = { onPick(o) },
            )
        }
    }
}

@Composable
private fun CourseCardFrame(item: MyCourseItem, onClick: () -> Unit, content: @Composable () -> Unit) {
    // The outer padding sits outside the clip and gives the gap between cards. clip comes before
    // background and clickable, so the ripple stays rounded, and the inner padding insets the
    // content.
    Column(
        Modifier.fillMaxWidth().padding(vertical = 5.dp).clip(RoundedCornerShape(10.dp)).background(AppColors.Surface)
            .clickable(onClick = onClick).padding(14.dp)
    ) {
        // When the set title is blank, the plan title is shown instead.
        Text(item.set.title.ifBlank { item.plan.title }, color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Spacer(Modifier.height(8.dp))
        content()
    }
}

/** 学习中的课程：进度条、已学课时与上次学到的课时。 */
@Composable
fun CourseProgressItem(item: MyCourseItem, onClick: () -> Unit) {
    CourseCardFrame(item, onClick) {
        val p = item.progress
        // The percent is clamped to 0–100 before becoming a fraction, so odd server values never
        // overflow the bar.
        LinearProgressIndicator(
            progress = { p.percent.coerceIn(0, 100) / 100f },
            modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
            color = AppColors.Primary,
            trackColor = AppColors.Line,
        )
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("已学 ${p.finished}/${p.total} 课时 · ${p.percent}%", color = AppColors.TextSecondary, fontSize = 12.sp)
            Spacer(Modifier.weight(1f))
            // The label follows the same lastTaskId test that open uses to decide where the tap
            // leads.
            Text(if (p.lastTaskId > 0) "继续学习 ›" else "开始学习 ›", color = AppColors.Primary, fontSize = 12.5.sp)
        }
        if (p.lastTaskTitle.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            Text("上次学到：" + p.lastTaskTitle, color = AppColors.TextWeak, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** 已学完的课程：完成时间与复习入口。 */
@Composable
fun CompletedCourseItem(item: MyCourseItem, onClick: () -> Unit) {
    CourseCardFrame(item, onClick) {
        // A missing member or a zero time falls back to the lesson count text below.
        val finished = item.member?.finished_time ?: 0L
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The finish time is in seconds, so it is multiplied by 1000 before formatting as a
            // date.
            Text(
                if (finished > 0) "完成于 " + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(finished * 1000)) else "已学完 ${item.progress.total} 课时",
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
            )
            Spacer(Modifier.weight(1f))
            Text("复习 ›", color = AppColors.Primary, fontSize = 12.5.sp)
        }
    }
}

/** 列表为空时的提示与选课入口。 */
@Composable
fun emptyCourseState(text: String, nav: NavActions) {
    Column(Modifier.fillMaxWidth().padding(vertical = 28.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, color = AppColors.TextSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(10.dp))
        Text("去选课 ›", Modifier.clickable { nav.home() }, color = AppColors.Primary, fontSize = 13.sp)
    }
}

/** 「已退出 N 门课程」入口。 */
@Composable
fun showExitedCountLink(count: Int, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        Text("已退出 $count 门课程 ›", color = AppColors.TextSecondary, fontSize = 12.5.sp)
    }
}

/** 已退出的课程，逐门恢复到我的课程。 */
@Composable
fun showRemovedCourses(list: List<MyCourseItem>, removed: Set<String>, onRestore: (MyCourseItem) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭", color = AppColors.Primary) } },
        title = { Text("已退出的课程") },
        text = {
            Column {
                // The empty message depends on the list passed in, while the rows below show only
                // courses whose id is still in removed.
                if (list.isEmpty()) Text("没有已退出的课程", color = AppColors.TextSecondary, fontSize = 13.sp)
                list.filter { it.course_set_id.toString() in removed }.forEach { c ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(c.set.title, Modifier.weight(1f), color = AppColors.Ink, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text("恢复", Modifier.clickable { onRestore(c) }.padding(start = 12.dp), color = AppColors.Primary, fontSize = 13.sp)
                    }
                }
            }
        },
    )
}

/**
 * A time on today's date shows as 今天 plus the time, and any other time shows month, day and time.
 */
private fun timeText(sec: Long): String =
    SimpleDateFormat(if (isToday(sec)) "今天 HH:mm" else "MM-dd HH:mm", Locale.CHINA).format(Date(sec * 1000))

/** 一节直播课：开始时间、状态、所属课程。 */
@Composable
fun LiveScheduleCard(item: LiveScheduleItem, onClick: () -> Unit) {
    // Any status other than living or ended, including an empty one, shows as 未开始.
    val status = when (item.live_status) {
        "living" -> "直播中"
        "ended" -> "已结束"
        else -> "未开始"
    }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 5.dp).clip(RoundedCornerShape(10.dp))
            .background(AppColors.Surface).clickable(onClick = onClick).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.width(86.dp)) {
            Text(timeText(item.start_time), color = AppColors.Primary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Text(status, color = if (item.live_status == "living") AppColors.Primary else AppColors.TextSecondary, fontSize = 11.sp)
        }
        Column(Modifier.weight(1f)) {
            Text(item.task_title, color = AppColors.Ink, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // When the set title is blank, the plan title is shown instead.
            Text(item.set_title.ifBlank { item.plan_title }, color = AppColors.TextSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** 我的班级：课程数、同学数、有效期；过期的班级只提示。 */
@Composable
fun CourseItemCard(item: ClassroomItem, nav: NavActions, onToast: (String) -> Unit) {
    // Only the value 1 counts as expired, and an expired class shows a toast instead of opening.
    val expired = item.is_expired == 1
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 5.dp).clip(RoundedCornerShape(10.dp))
            .background(AppColors.Surface)
            .clickable { if (expired) onToast("该班级已过期") else nav.push(NavDestination.Classroom(item.classroom_id, item.title)) }
            .padding(14.dp)
    ) {
        Text(item.title, color = if (expired) AppColors.TextSecondary else AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(6.dp))
        // The deadline is in seconds, and zero or less reads as 长期有效.
        val until = when {
            expired -> "已过期"
            item.deadline > 0 -> "有效期至 " + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(item.deadline * 1000))
            else -> "长期有效"
        }
        Text("${item.course_num} 门课程 · ${item.student_num} 名同学 · $until", color = AppColors.TextSecondary, fontSize = 12.sp)
    }
}

/** 招生中的班级：开班城市与日期、余位、价格。 */
@Composable
fun ClassListSection(item: EnrollingClassroom, onOpen: (Int) -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 5.dp).clip(RoundedCornerShape(10.dp))
            .background(AppColors.Surface).clickable { onOpen(item.id) }.padding(14.dp)
    ) {
        Text(item.title, color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        if (item.about.isNotBlank()) {
            Text(item.about, color = AppColors.TextSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Blank parts are dropped, so an empty city and an empty start date leave only the
            // seats part, such as "余 3/20 席".
            Text(
                listOf(item.city, item.start_date.ifBlank { null }?.let { "$it 开班" }, "余 ${item.seats_left}/${item.seats_total} 席")
                    .filterNot { it.isNullOrBlank() }.joinToString(" · "),
                Modifier.weight(1f),
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
            )
            // The price is shown as given after the currency sign, with no formatting.
            Text("¥" + item.price, color = AppColors.Primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}
