/*
 * Shows the user's wrong-answer book. It loads the enrolled courses and the whole wrongbook once,
 * then filters both locally by the selected category tab and the search text. Each item is matched
 * to a course by id, and that course's classroom membership decides whether the item falls under
 * the course tab or the class tab. In split layout mode the loaded state and its setters go to
 * WrongBookScreen, and none of the local rendering runs. Cards toggle an analysis panel through a
 * shared set of expanded ids, and the bottom bar counts the active tab's items and starts a redo
 * of the unmastered ones.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.data.wrongbook
import com.gartevio.guoxue.ui.exam.formatCorrectAnswer
import com.gartevio.guoxue.ui.exam.formatMyAnswer
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.study.GxEmpty
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Month and day are shown without leading zeros in the CHINA locale. formatWrongDate multiplies
 * the seconds by 1000 to get milliseconds, appends 错, and returns an empty string for any
 * timestamp of zero or below.
 */
private val wrongDateFormat = SimpleDateFormat("M 月 d 日", Locale.CHINA)

/**
 * Linear scan that returns the first course whose plan id equals the given id, or null. It runs
 * per item in the tab filter, the search filter and each visible row. Callers treat null as
 * classroom id 0 with no title.
 */
private fun findCourseById(
    id: Int,
    courses: List<MyCourseItem>,
): MyCourseItem? = courses.firstOrNull { it.plan.id == id }

/** 错题日期(秒级时间戳), 无效时为空串 */
internal fun formatWrongDate(seconds: Long): String =
    if (seconds <= 0L) "" else wrongDateFormat.format(Date(seconds * 1000)) + "错"

/** 题型代码 → 中文名, 未知类型原样返回 */
private fun typeLabel(type: String): String = when (type) {
    "single" -> "单选"
    "essay" -> "问答"
    "judge" -> "判断"
    "multiple" -> "多选"
    else -> type
}

/**
 * 我的错题本 — 按档位(课程/班级/题库)筛选, 支持搜索、展开解析与重做
 */
@Composable
fun WrongbookScreen(nav: NavActions) {
    // Every padding, size and font size below goes through scalePx or scaleSp on this object.
    val theme = rememberDesignScale()
    // neverEqualPolicy counts every assignment as a change, so writing a list equal to the
    // previous one still recomposes its readers.
    val courses = remember { mutableStateOf<List<MyCourseItem>>(emptyList(), neverEqualPolicy()) }
    val items = remember { mutableStateOf<List<WrongbookItem>>(emptyList()) }
    // Starts true so the first frame shows the spinner rather than the empty-book placeholder
    // while the fetches are pending.
    val loading = remember { mutableStateOf(true) }
    // Holds the question ids of expanded cards outside the list. A card stays expanded after
    // switching tabs or changing the search and coming back.
    val expandedIds = remember { mutableStateOf<Set<Int>>(emptySet()) }
    val selectedType = remember { mutableStateOf(MistakeCategory.COURSE) }
    // Blank text disables search filtering, but the placeholder checks only for an empty string. A
    // lone space therefore hides the placeholder while still listing every item.
    val search = remember { mutableStateOf("") }
    val layoutMode = LocalGxLayoutMode.current

    // Keyed on Unit, so the fetches run once when the screen enters composition, not on each
    // recomposition. They run in sequence, and loading turns false only after both finish. The
    // list therefore never renders items before the courses used to classify them are in place.
    LaunchedEffect(Unit) {
        loading.value = true
        // 1. 我的课程 (供题目→课程的归属判定)
        val studyRes = StudyRepo.fetchStudyList()
        // On failure the previous value is kept, which is empty at first. A success with null data
        // sets an empty list.
        studyRes.takeIf { it.isSuccess }?.let { courses.value = it.data ?: emptyList() }

        // 2. 错题本 (一次性拿全量, 本地筛选)
        val wrongRes = ExamRepo.safeCall { wrongbook(null) }
        // wrongbook is called with null and the whole result is stored. All tab and search
        // filtering below works on this one list.
        wrongRes.takeIf { it.isSuccess }?.let { items.value = it.data ?: emptyList() }
        // Cleared only after both results are stored, which switches the list area from spinner to
        // content.
        loading.value = false
    }

    // In split mode the items, courses, loading flag, tab and search go to WrongBookScreen along
    // with their setters. The early return skips all filtering and layout below.
    if (layoutMode == LayoutMode.SPLIT) {
        WrongBookScreen(
            nav,
            items.value,
            courses.value,
            loading.value,
            selectedType.value,
            { selectedType.value = it },
            search.value,
            { search.value = it },
        )
        return
    }

    // 当前档位下的错题: 课程档 = 非班级课程, 班级档 = 班级课程, 题库档暂无
    val levelItems = items.value.filter { item ->
        val classroomId = findCourseById(item.course_id, courses.value)?.member?.classroom_id ?: 0
        // An item whose course has classroom id 3 appears only under CLASS. An item whose course
        // id matches no loaded course gets 0 and appears under COURSE.
        when (selectedType.value) {
            MistakeCategory.COURSE -> classroomId == 0
            MistakeCategory.CLASS -> classroomId > 0
            // QUIZ matches nothing, so its tab always holds zero items and its summary always
            // reads 0.
            MistakeCategory.QUIZ -> false
        }
    }

    // 搜索: 匹配题干或所属课程名
    val filtered = levelItems.filter { item ->
        val currentSearch = search.value
        // The stem is tested first with a case-insensitive substring match. Only when that fails
        // is the course title checked.
        if (currentSearch.isBlank() || item.stem.contains(currentSearch, ignoreCase = true)) true
        else {
            val course = findCourseById(item.course_id, courses.value)
            // A missing course or title yields null, and the == true comparison turns that into no
            // match.
            course?.set?.title?.contains(currentSearch, ignoreCase = true) == true
        }
    }

    // 栏位:
    // [1] 标题栏
    // [2] 档位切换
    // [3] 搜索
    // [4] 错题列表
    // [5] 底部统计 + 开始重做
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Page),
    ) {
        // =============================================
        // [1] 标题栏
        // =============================================
        UCenterPageHeader("错", "我的错题本", "错题自动归集 · 支持重做与解析", 22.dp, 56.dp, nav)

        // =============================================
        // [2] 档位切换
        // =============================================
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.Background),
        ) {
            // Each tab box takes an equal share of the width through weight(1f). Tapping a tab
            // only changes selectedType, and both filters above rerun on the next recomposition.
            Row(modifier = Modifier.fillMaxWidth()) {
                // Tab order follows the declaration order of MistakeCategory.
                MistakeCategory.entries.forEach { level ->
                    val selected = level == selectedType.value
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { selectedType.value = level }
                            .padding(vertical = theme.scalePx(12)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = level.label,
                            color = if (selected) AppColors.Primary else AppColors.TextSecondary,
                            fontSize = theme.scaleSp(15),
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = GxSerifFamily,
                        )
                        // The underline sits at the bottom center of the selected tab's box and is
                        // drawn only for that tab.
                        if (selected) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .size(theme.scalePx(26), theme.scalePx(2.5))
                                    .clip(RoundedCornerShape(theme.scalePx(2)))
                                    .background(AppColors.Primary),
                            )
                        }
                    }
                }
            }
            // One-dp divider separating the tab row from the search area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Line),
            )
        }

        // =============================================
        // [3] 搜索
        // =============================================
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.Page)
                .padding(
                    start = theme.scalePx(16),
                    top = theme.scalePx(12),
                    end = theme.scalePx(16),
                    bottom = theme.scalePx(4),
                ),
        ) {
            // The corner radius is half the 38 height, so the search field has fully rounded ends.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(theme.scalePx(38))
                    .clip(RoundedCornerShape(theme.scalePx(19)))
                    .background(AppColors.Background)
                    .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(theme.scalePx(19)))
                    .padding(horizontal = theme.scalePx(14)),
                horizontalArrangement = Arrangement.spacedBy(theme.scalePx(9)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_search_thin),
                    contentDescription = "搜索",
                    modifier = Modifier.size(theme.scalePx(16)),
                    tint = AppColors.Primary,
                )
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The placeholder sits under the text field in the same Box and disappears as
                    // soon as any character is typed.
                    if (search.value.isEmpty()) {
                        Text(
                            text = "搜索课程 / 知识点",
                            color = AppColors.TextWeak,
                            fontSize = theme.scaleSp(12.5),
                        )
                    }
                    // Each keystroke writes search directly, and filtered is recomputed on the
                    // next recomposition.
                    BasicTextField(
                        value = search.value,
                        onValueChange = { search.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.Ink, fontSize = theme.scaleSp(12.5)),
                        singleLine = true,
                        cursorBrush = SolidColor(AppColors.Primary),
                    )
                }
            }
        }

        // =============================================
        // [4] 错题列表
        // =============================================
        Box(modifier = Modifier.weight(1f)) {
            // Branch order matters: spinner while loading, then the QUIZ notice, then the list or
            // empty book, and only otherwise the no-match text.
            if (loading.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (selectedType.value == MistakeCategory.QUIZ) {
                // The action button switches the tab back to COURSE instead of navigating away.
                GxEmpty(
                    "净",
                    "题库错题暂未开放",
                    "目前的练习与试卷都挂在课时里\n做错的题会收进「课程错题」",
                    "看课程错题",
                    { selectedType.value = MistakeCategory.COURSE },
                )
            } else if (filtered.isNotEmpty() || search.value.isBlank()) {
                // An empty filtered list reaches this branch only when search is blank, so the tab
                // itself has no items. The action pops the navigation stack.
                if (filtered.isEmpty()) {
                    GxEmpty(
                        "净",
                        "错题本是空的",
                        "课后练习做错的题会自动收进来\n可以按知识点重做，直到掌握",
                        "去做课后练习",
                        { nav.pop() },
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = theme.scalePx(16),
                            top = theme.scalePx(12),
                            end = theme.scalePx(16),
                            bottom = theme.scalePx(16),
                        ),
                        verticalArrangement = Arrangement.spacedBy(theme.scalePx(11)),
                    ) {
                        // question_id is the lazy key, so it must be unique within filtered,
                        // because LazyColumn rejects duplicate keys. The key also gives each row a
                        // stable identity as filtering changes, so remembered actions stay with
                        // their item.
                        items(filtered, key = { it.question_id }) { item ->
                            val course = findCourseById(item.course_id, courses.value)
                            val courseTitle = course?.set?.title
                            // This is the same rule as the tab filter: a classroom id above 0
                            // marks a class course and switches the card's tag colors.
                            val isClass = (course?.member?.classroom_id ?: 0) > 0
                            QuestionDetail(
                                theme = theme,
                                item = item,
                                title = courseTitle,
                                isClass = isClass,
                                expanded = item.question_id in expandedIds.value,
                                onToggle = remember(item) {
                                    // Keyed on item, this reuses the same action across
                                    // recompositions. The action holds the MutableState, not its
                                    // current value, so each toggle works on the latest set.
                                    ToggleExpandedAction(item, expandedIds)
                                },
                                onRedo = remember(nav, item) {
                                    // A card's redo sends a list holding only its own question id.
                                    NavigateToItemAction(nav, item)
                                },
                            )
                        }
                    }
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "没有匹配的错题",
                        color = AppColors.TextSecondary,
                        fontSize = theme.scaleSp(13),
                    )
                }
            }
        }

        // =============================================
        // [5] 底部统计 + 开始重做(只重做未掌握的)
        // =============================================
        val pending = levelItems.filter { !it.mastered }
        // The bar is built from levelItems, not filtered, so its counts and the redo list ignore
        // the search text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.Background)
                .height(theme.scalePx(48))
                .padding(horizontal = theme.scalePx(18)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val masteredCount = levelItems.count { it.mastered }
            // With 5 items in the tab and 2 mastered, the summary is the tab label followed by "5
            // 题 · 已掌握 2". With none mastered the suffix is left out.
            val summary = buildString {
                append("${selectedType.value.label} ${levelItems.size} 题")
                if (masteredCount > 0) {
                    append(" · 已掌握 $masteredCount")
                }
            }
            // An empty tab, always the case for QUIZ, dims the summary to the weak text color.
            Text(
                text = summary,
                color = if (levelItems.isEmpty()) AppColors.TextWeak else AppColors.TextSecondary,
                fontSize = theme.scaleSp(12),
            )
            Spacer(modifier = Modifier.weight(1f))
            // There are three outcomes. Unmastered items give the redo button, a tab whose items
            // are all mastered shows a note, and an empty tab shows nothing on the right.
            if (pending.isNotEmpty()) {
                // Tapping pushes Redo with the ids of every unmastered item in the active tab, in
                // list order.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(theme.scalePx(15)))
                        .background(AppColors.Primary)
                        .clickable { nav.push(NavDestination.Redo(pending.map { it.question_id })) }
                        .padding(horizontal = theme.scalePx(16), vertical = theme.scalePx(7)),
                ) {
                    Text(
                        text = "开始重做",
                        color = Color.White,
                        fontSize = theme.scaleSp(12.5),
                    )
                }
            } else if (levelItems.isNotEmpty()) {
                Text(
                    text = "这一档都已掌握",
                    color = AppColors.Teal,
                    fontSize = theme.scaleSp(12),
                )
            }
        }
    }
}

// ==========================================
// 子组件
// ==========================================

/**
 * 单条错题: 点击卡片展开/收起解析, 点击「重做」跳转重做页
 */
@Composable
private fun QuestionDetail(
    theme: DensityScale,
    item: WrongbookItem,
    title: String?,
    isClass: Boolean,
    expanded: Boolean,
    onToggle: () -> Unit,
    onRedo: () -> Unit,
) {
    // The whole card is clickable and calls onToggle. The redo text has its own clickable, so a
    // tap on it navigates rather than toggling.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(theme.scalePx(14)))
            .background(AppColors.Background)
            .border(1.dp, AppColors.Border, RoundedCornerShape(theme.scalePx(14)))
            .clickable(onClick = onToggle)
            .padding(theme.scalePx(13)),
    ) {
        // 头部: 课程·题型 + 错题日期 + 已掌握, 右侧解析开关与重做
        Row(
            horizontalArrangement = Arrangement.spacedBy(theme.scalePx(7)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left group takes whatever width is left after the analysis hint and the redo
            // link, so those two stay visible beside a long course label.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(theme.scalePx(7)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) lets the tag shrink below its natural width without
                // growing. A long title is then ellipsized instead of pushing the date and
                // mastered badge out.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(theme.scalePx(5)))
                        .background(if (isClass) Color(0xFFFDF3E4) else Color(0xFFFDF1EF))
                        .padding(horizontal = theme.scalePx(7), vertical = theme.scalePx(1))
                        .weight(1f, fill = false),
                ) {
                    // A blank or missing course title falls back to 课程练习. typeLabel maps the four
                    // known type codes and returns any other code unchanged, so an item typed
                    // "fill" shows "fill".
                    val courseLabel = title?.takeIf { it.isNotBlank() } ?: "课程练习"
                    Text(
                        text = "$courseLabel · ${typeLabel(item.type)}",
                        color = if (isClass) Color(0xFF8A5A2E) else AppColors.Primary,
                        fontSize = theme.scaleSp(9.5),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // wrong_time is in seconds. A value of 0 or less gives an empty string, and the
                // date label is left out.
                val wrongDate = formatWrongDate(item.wrong_time)
                if (wrongDate.isNotEmpty()) {
                    Text(
                        text = wrongDate,
                        color = AppColors.TextWeak,
                        fontSize = theme.scaleSp(10.5),
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                    )
                }
                if (item.mastered) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(theme.scalePx(5)))
                            .background(Color(0xFFF3F8F4))
                            .padding(horizontal = theme.scalePx(6), vertical = theme.scalePx(1)),
                    ) {
                        Text(
                            text = "已掌握",
                            color = AppColors.Teal,
                            fontSize = theme.scaleSp(9.5),
                            maxLines = 1,
                        )
                    }
                }
            }
            // The hint appears only when there is analysis. Tapping a card without analysis still
            // flips its id in expandedIds, but nothing visible changes.
            if (item.analysis.isNotBlank()) {
                Text(
                    text = if (expanded) "收起" else "看解析",
                    color = AppColors.TextWeak,
                    fontSize = theme.scaleSp(10.5),
                    maxLines = 1,
                )
            }
            // The label reads 重做 ›. Its padding is applied after clickable, so the extra start
            // space is part of the tap target.
            Text(
                text = "重做 ›",
                modifier = Modifier
                    .clickable(onClick = onRedo)
                    .padding(start = theme.scalePx(2)),
                color = AppColors.Primary,
                fontSize = theme.scaleSp(10.5),
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(theme.scalePx(9)))

        // 题干
        Text(
            text = item.stem,
            color = AppColors.Ink,
            fontSize = theme.scaleSp(14),
            fontFamily = GxSerifFamily,
            lineHeight = theme.scaleSp(23.1),
        )

        Spacer(modifier = Modifier.height(theme.scalePx(11)))

        // 我的答案 / 正确答案
        Row(
            horizontalArrangement = Arrangement.spacedBy(theme.scalePx(8)),
        ) {
            // The raw answer and the item's options are formatted together. InfoRow shows a dash
            // when the formatted text is blank.
            InfoRow(
                theme,
                Modifier.weight(1f),
                "我的答案",
                formatMyAnswer(item.my_answer, item.options),
                Color(0xFFEED6D1),
                Color(0xFFFDF1EF),
                Color(0xFFC07A70),
                AppColors.Primary,
            )
            InfoRow(
                theme,
                Modifier.weight(1f),
                "正确答案",
                formatCorrectAnswer(item.answer, item.options),
                Color(0xFFCFE0D5),
                Color(0xFFF3F8F4),
                Color(0xFF7FA38F),
                AppColors.Teal,
            )
        }

        // 展开的解析区
        if (expanded && item.analysis.isNotBlank()) {
            // The panel renders only when the card is expanded and analysis is non-blank, matching
            // the hint shown in the header.
            Spacer(modifier = Modifier.height(theme.scalePx(11)))
            Text(
                text = item.analysis,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(theme.scalePx(9)))
                    .background(Color(0xFFFAF5EA))
                    .padding(theme.scalePx(10)),
                color = AppColors.TextSecondary,
                fontSize = theme.scaleSp(12),
                lineHeight = theme.scaleSp(21),
            )
        }
    }
}

// ==========================================
// 通用组件
// ==========================================

/** 带边框的标签 + 值小卡片, 值为空白时显示破折号 */
@Composable
private fun InfoRow(
    theme: DensityScale,
    modifier: Modifier,
    label: String,
    value: String,
    borderColor: Color,
    bgColor: Color,
    labelColor: Color,
    valueColor: Color,
) {
    // The caller's modifier comes first, so the weight(1f) passed from QuestionDetail splits the
    // answer row evenly between the two cards.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(theme.scalePx(9)))
            .background(bgColor)
            .border(1.dp, borderColor, RoundedCornerShape(theme.scalePx(9)))
            .padding(horizontal = theme.scalePx(10), vertical = theme.scalePx(7)),
    ) {
        Text(
            text = label,
            color = labelColor,
            fontSize = theme.scaleSp(10),
        )
        Spacer(modifier = Modifier.height(theme.scalePx(4)))
        // A blank value, including one made only of spaces, is replaced by an em dash, so the
        // value line is never empty.
        Text(
            text = if (value.isBlank()) "—" else value,
            color = valueColor,
            fontSize = theme.scaleSp(12.5),
            fontWeight = FontWeight.SemiBold,
        )
    }
}
