/*
 * Compose screens for classrooms: a list of the user's classes, a phone detail screen with a back
 * bar, and the shared detail body with four tabs. The body loads the schedule first and, only if
 * that succeeds, the announcements, homework and ranking, each into state keyed by classroomId.
 * Each tab renders one of those states as cards built on the private ClassroomCard frame, falling
 * back to a ClassroomEmptyStates item when empty. Times arrive as Unix seconds and are formatted
 * by classroomDate. Card clicks are delegated to the Open…Action helpers together with nav.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.data.ClassAnnouncement
import com.gartevio.guoxue.data.ClassHomework
import com.gartevio.guoxue.data.ClassRank
import com.gartevio.guoxue.data.ClassRankRow
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.homeworks
import com.gartevio.guoxue.data.ClassSchedule
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.ClassScheduleCourse
import com.gartevio.guoxue.data.ClassScheduleLive
import com.gartevio.guoxue.data.ScheduleAction
import com.gartevio.guoxue.data.announcements
import com.gartevio.guoxue.data.rank
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tab order is tied to the index branches in ClassroomDetailBody's when: 0 announcements, 1
 * schedule, 2 homework, and any other index ranking. Adding or reordering a label means changing
 * that when as well.
 */
private val classroomTabs = listOf("公告", "课程", "作业", "排名")

/**
 * Multiplies seconds by 1000 because Date takes milliseconds, then formats in the device locale
 * and time zone. A fresh formatter is made on each call.
 */
private fun classroomDate(seconds: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))

/** 我的班级：逐个列出，到期的班级只提示续期。 */
@Composable
fun ClassroomListScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val context = LocalContext.current
    // list stays null until a load succeeds, which keeps the empty-class note hidden while loading
    // and after an error.
    val list = remember { mutableStateOf<List<ClassroomItem>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        val r = ClassRepo.safeCall { ClassRepo.getMyClasses(1) }
        if (!r.isSuccess) {
            // On failure only the error header shows. list stays null, so no cards or empty note
            // appear.
            error.value = r.msg.ifBlank { "加载失败" }
            return@LaunchedEffect
        }
        list.value = r.data.orEmpty()
    }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background).statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(s.scalePx(44)).padding(horizontal = s.scalePx(16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("‹", modifier = Modifier.clickable { nav.pop() }.padding(end = s.scalePx(12)), color = AppColors.Ink, fontSize = s.scaleSp(24))
            Text("我的班级", color = AppColors.Ink, fontSize = s.scaleSp(16), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        }
        val classes = list.value
        val err = error.value
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = s.scalePx(16), vertical = s.scalePx(10)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(8)),
        ) {
            // While loading, err and classes are both null, so the list is left blank.
            if (err != null) item { SectionHeader(err) }
            if (classes != null && classes.isEmpty()) item { SectionHeader("还没有加入班级") }
            // Rows are keyed by classroom_id, which must be unique. Each card's click handler
            // comes from ClassExpiredAction for that class.
            items(classes.orEmpty(), key = { it.classroom_id }) { ClassCard(it, false, ClassExpiredAction(it, context, nav)) }
        }
    }
}

/** 在线课堂（手机）：顶栏返回与班级名，下面是班级内容。 */
@Composable
fun ClassroomDetailScreen(classroomId: Int, title: String, nav: NavActions) {
    val s = rememberDesignScale()
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background).statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(s.scalePx(44)).padding(horizontal = s.scalePx(16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("‹", modifier = Modifier.clickable { nav.pop() }.padding(end = s.scalePx(12)), color = AppColors.Ink, fontSize = s.scaleSp(24))
            Text(title, color = AppColors.Ink, fontSize = s.scaleSp(16), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // The body fills the rest of the column below this bar.
        ClassroomDetailBody(classroomId, title, nav)
    }
}

/**
 * 班级内容：公告、课程（直播在前，课程在后）、作业、排名四个分页。班级到期等服务端拒绝时只显示其原因。
 */
@Composable
fun ClassroomDetailBody(classroomId: Int, title: String, nav: NavActions) {
    val s = rememberDesignScale()
    // All state is remembered against classroomId, so switching classes resets every list and
    // returns to tab 1. Tab 1 is the schedule tab, which is also the default.
    val tab = remember(classroomId) { mutableIntStateOf(1) }
    val announcementList = remember(classroomId) { mutableStateOf<List<ClassAnnouncement>>(emptyList()) }
    val schedule = remember(classroomId) { mutableStateOf<ClassSchedule?>(null) }
    val homeworkList = remember(classroomId) { mutableStateOf<List<ClassHomework>>(emptyList()) }
    val ranking = remember(classroomId) { mutableStateOf<ClassRank?>(null) }
    val error = remember(classroomId) { mutableStateOf<String?>(null) }
    LaunchedEffect(classroomId) {
        // The schedule acts as the gate: if this call fails, error is set and the other three
        // loads never run.
        val r = ClassRepo.safeCall { ScheduleAction(classroomId)() }
        if (!r.isSuccess) {
            error.value = r.msg.ifBlank { "加载失败" }
            return@LaunchedEffect
        }
        schedule.value = r.data
        // The remaining loads run one after another. A failure here is not reported; it just
        // leaves its tab empty.
        announcementList.value = ClassRepo.safeCall { ClassRepo.announcements(classroomId) }.data?.list.orEmpty()
        homeworkList.value = ClassRepo.safeCall { ClassRepo.homeworks(classroomId, "") }.data.orEmpty()
        ranking.value = ClassRepo.safeCall { rank(classroomId) }.data
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = s.scalePx(16), vertical = s.scalePx(8))) {
            classroomTabs.forEachIndexed { i, label ->
                val selected = tab.intValue == i
                Column(
                    modifier = Modifier.weight(1f).clickable { tab.intValue = i },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(label, color = if (selected) AppColors.Primary else AppColors.TextSecondary, fontSize = s.scaleSp(14), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                    Spacer(modifier = Modifier.height(s.scalePx(4)))
                    // Unselected tabs draw the underline in the background colour rather than
                    // omitting it, so every label keeps the same height and the bar does not shift
                    // when the tab changes.
                    Box(modifier = Modifier.width(s.scalePx(18)).height(s.scalePx(2)).background(if (selected) AppColors.Primary else AppColors.Background))
                }
            }
        }
        val err = error.value
        // An error replaces all tab content, but the tab bar above stays usable and every tab
        // shows the same message.
        if (err != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(err, color = AppColors.TextSecondary, fontSize = s.scaleSp(13))
            }
            return@Column
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = s.scalePx(16), vertical = s.scalePx(10)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(10)),
        ) {
            when (tab.intValue) {
                // Each empty placeholder is a single item supplied by ClassroomEmptyStates.
                0 -> if (announcementList.value.isEmpty()) item(content = ClassroomEmptyStates.emptyAnnouncementItem)
                else items(announcementList.value, key = { it.id }) { AnnouncementItem(it) }
                1 -> {
                    // While the schedule is still loading, sc is null, so this tab shows the empty
                    // placeholder until data arrives.
                    val sc = schedule.value
                    // Either lives or courses having entries fills the tab; lives come first.
                    if (sc != null && (sc.courses.isNotEmpty() || sc.lives.isNotEmpty())) {
                        // Lives and courses share one LazyColumn, so their keys get different
                        // prefixes. A live with task_id 5 and a course with course_set_id 5 become
                        // live-5 and course-5 instead of clashing.
                        items(sc.lives, key = { "live-" + it.task_id }) { LessonItem(it, OpenLessonAction(nav, it)) }
                        items(sc.courses, key = { "course-" + it.course_set_id }) { ClassProgressCard(it, OpenCourseInfoAction(nav, it)) }
                    } else {
                        item(content = ClassroomEmptyStates.emptyScheduleItem)
                    }
                }
                // Homework rows are keyed by task_id, which must be unique in the list.
                2 -> if (homeworkList.value.isEmpty()) item(content = ClassroomEmptyStates.emptyHomeworkItem)
                else items(homeworkList.value, key = { it.task_id }) { HomeworkItem(it, OpenHomeworkAction(nav, it)) }
                else -> {
                    // A missing ranking and a ranking with no rows look the same.
                    val rows = ranking.value?.rows.orEmpty()
                    // Rank numbers serve as keys, so two rows sharing a rank would give duplicate
                    // keys.
                    if (rows.isEmpty()) item(content = ClassroomEmptyStates.emptyRankingItem)
                    else items(rows, key = { it.rank }) { RankRow(it) }
                }
            }
        }
    }
}

/** 分页无内容时的一行提示。 */
@Composable
fun SectionHeader(text: String) {
    val s = rememberDesignScale()
    // Large vertical padding sets the note well down in an otherwise empty tab.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = s.scalePx(60)), contentAlignment = Alignment.Center) {
        Text(text, color = AppColors.TextWeak, fontSize = s.scaleSp(13))
    }
}

@Composable
private fun ClassroomCard(onClick: (() -> Unit)?, content: @Composable () -> Unit) {
    val s = rememberDesignScale()
    // Clipping before background rounds the fill. Padding is applied after clickable, so taps on
    // the padding still count.
    val base = Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(12))).background(AppColors.Surface)
    // Cards without a handler get no clickable at all, and so no ripple.
    Column(modifier = (if (onClick != null) base.clickable(onClick = onClick) else base).padding(s.scalePx(14))) { content() }
}

/** 公告：标题、日期、正文。 */
@Composable
fun AnnouncementItem(a: ClassAnnouncement) {
    val s = rememberDesignScale()
    ClassroomCard(null) {
        Text(a.title, color = AppColors.Ink, fontSize = s.scaleSp(14.5), fontWeight = FontWeight.Bold)
        // The date is omitted when created_time is zero or negative.
        if (a.created_time > 0) Text(classroomDate(a.created_time, "yyyy-MM-dd"), color = AppColors.TextWeak, fontSize = s.scaleSp(11), modifier = Modifier.padding(top = s.scalePx(4)))
        Text(a.content, color = AppColors.TextSecondary, fontSize = s.scaleSp(13), modifier = Modifier.padding(top = s.scalePx(8)))
    }
}

/** 直播课：标题、时间与状态（直播中 / 看回放 / 已结束 / 未开始）。 */
@Composable
fun LessonItem(live: ClassScheduleLive, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // Order matters: ended with has_replay 1 is tested before plain ended. Any other status,
    // including unknown values, reads as 未开始.
    val status = when {
        live.status == "living" -> "直播中"
        live.status == "ended" && live.has_replay == 1 -> "看回放"
        live.status == "ended" -> "已结束"
        else -> "未开始"
    }
    ClassroomCard(onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(live.title, color = AppColors.Ink, fontSize = s.scaleSp(14), fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f), maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(status, color = if (live.status == "living") AppColors.Primary else AppColors.TextSecondary, fontSize = s.scaleSp(12))
        }
        // The start time shows month, day and time, and the end only the time. A lesson from 19:00
        // to 20:30 reads "直播 · " plus its month-day, then "19:00 - 20:30".
        Text(
            "直播 · " + classroomDate(live.start_time, "MM-dd HH:mm") + " - " + classroomDate(live.end_time, "HH:mm"),
            color = AppColors.TextWeak, fontSize = s.scaleSp(11.5), modifier = Modifier.padding(top = s.scalePx(6)),
        )
    }
}

/** 班级课程：标题与学习进度。 */
@Composable
fun ClassProgressCard(c: ClassScheduleCourse, onClick: () -> Unit) {
    val s = rememberDesignScale()
    val p = c.progress
    ClassroomCard(onClick) {
        Text(c.title, color = AppColors.Ink, fontSize = s.scaleSp(14), fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // Without progress data only the title is shown.
        if (p != null) {
            Text(
                "已学 ${p.finished}/${p.total} 课时 · ${p.percent}%",
                color = AppColors.TextSecondary, fontSize = s.scaleSp(12), modifier = Modifier.padding(top = s.scalePx(6)),
            )
        }
    }
}

/** 作业：标题、状态、得分与老师评语。 */
@Composable
fun HomeworkItem(hw: ClassHomework, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // Any status other than finished or reviewing, including an empty one, reads as 未提交.
    val status = when (hw.status) {
        "finished" -> "已批改"
        "reviewing" -> "待批改"
        else -> "未提交"
    }
    ClassroomCard(onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(hw.title, color = AppColors.Ink, fontSize = s.scaleSp(14), fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f))
            Text(status, color = if (hw.status == "finished") AppColors.Primary else AppColors.TextSecondary, fontSize = s.scaleSp(12))
        }
        // The score line appears only when the score is non-blank. pass is compared as the string
        // "1".
        if (hw.score.isNotBlank()) Text("得分 ${hw.score}" + if (hw.pass == "1") " · 通过" else "", color = AppColors.TextSecondary, fontSize = s.scaleSp(12), modifier = Modifier.padding(top = s.scalePx(6)))
        if (hw.teacher_say.isNotBlank()) Text("老师评语：${hw.teacher_say}", color = AppColors.TextWeak, fontSize = s.scaleSp(12), modifier = Modifier.padding(top = s.scalePx(4)))
    }
}

/** 排名一行：名次、昵称、完成课时与学习时长；自己的一行标出。 */
@Composable
fun RankRow(row: ClassRankRow) {
    val s = rememberDesignScale()
    ClassroomCard(null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Ranks 1 to 3 are highlighted in the primary colour.
            Text("${row.rank}", color = if (row.rank <= 3) AppColors.Primary else AppColors.TextSecondary, fontSize = s.scaleSp(16), fontWeight = FontWeight.Bold, modifier = Modifier.width(s.scalePx(36)))
            Text(row.nickname + if (row.is_me == 1) "（我）" else "", color = AppColors.Ink, fontSize = s.scaleSp(14), modifier = Modifier.weight(1f))
            // Integer division truncates, so 119 seconds shows as 1 分钟.
            Text("完成 ${row.finished} 课时 · ${row.seconds / 60} 分钟", color = AppColors.TextSecondary, fontSize = s.scaleSp(12))
        }
    }
}
