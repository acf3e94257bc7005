/*
 * Renders the wrong-question book. WrongBookScreen sorts the given items into course or class
 * mistakes by the classroom_id of the matching course's member, then filters them by the search
 * keyword. The body is a spinner while exam is true, an empty or no-match message, or a side panel
 * with a list on the left and a detail view on the right. Tapping a row in that list sets the
 * selected id, and QuestionDetail shows that question. Tab and keyword state belong to the caller
 * and come back through onTabChange and onKeywordChange; only the selected id is held here.
 * WrongBookHeader sits below the body and starts a redo of the tab's unmastered questions.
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.exam.formatCorrectAnswer
import com.gartevio.guoxue.ui.exam.formatMyAnswer
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavItemPosition
import com.gartevio.guoxue.ui.nav.SidePanelLayout
import com.gartevio.guoxue.ui.nav.Tab
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.LocalDesignSize

/*
 * 错题本。
 *
 *   - 三种模式：有数据（展示左侧列表 + 右侧详情）/ 空（"错题本是空的"+"去做课后练习"）/
 *     过滤后无结果（"没有匹配的错题"）。
 *   - 列表分类按课程（COURSE）/ 班级（CLASS）/ 题库（QUIZ，目前无数据），搜索框双向绑定。
 */

@Composable
fun WrongBookHeader(
    item: MistakeCategory,
    list: ArrayList<WrongbookItem>,
    nav: NavActions,
) {
    // Unmastered questions of the whole list passed in. Their question_id values, in list order,
    // form the redo set pushed by the button.
    val toRedo = list.filter { !it.mastered }

    Column(Modifier) {
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
        Row(
            Modifier
                .fillMaxWidth()
                .background(AppColors.Surface)
                .height(60.dp)
                .padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Worked example: 5 items with 2 mastered give the category label followed by " 5 题 ·
            // 已掌握 2"; with 0 mastered the "已掌握" part is left off.
            val masteredCount = list.count { it.mastered }
            // 副标题（含统计）
            val subtitle = buildString {
                append(item.label + " " + list.size + " 题")
                if (masteredCount > 0) append(" · 已掌握 $masteredCount")
            }
            // An empty list dims the subtitle with the weaker text colour.
            Text(subtitle, fontSize = 13.5.sp, color = if (list.isEmpty()) AppColors.TextWeak else AppColors.TextSecondary)
            Spacer(Modifier.weight(1f))

            // 开始重做按钮
            if (toRedo.isNotEmpty()) {
                // Shown only when at least one question is unmastered. Tapping pushes a Redo
                // destination with those ids, for example 3 ids when 2 of 5 are mastered.
                Box(
                    Modifier
                        .height(44.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable { nav.push(NavDestination.Redo(toRedo.map { it.question_id })) }
                        .padding(horizontal = 32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("开始重做", color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.Bold)
                }
            } else {
                // Grey box with no click handler, so a tap does nothing. It covers both the empty
                // list and the all-mastered case.
                Box(
                    Modifier
                        .height(44.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .background(Color(0xFFEDE6D7))
                        .padding(horizontal = 32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // An empty list keeps the "开始重做" label, while a non-empty list whose items are
                    // all mastered says so instead.
                    Text(
                        if (list.isEmpty()) "开始重做" else "这一档都已掌握",
                        color = Color(0xFFA89E8C),
                        fontSize = 14.5.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Shows one wrong question: a category chip with the course title and date, the stem, my answer
 * beside the correct answer, and the analysis when present.
 */
@Composable
fun QuestionDetail(
    question: WrongbookItem?,
    courses: List<MyCourseItem>,
    category: MistakeCategory,
) {
    // With no question, a centred prompt is drawn and the function returns before any field of
    // question is read.
    if (question == null) {
        Text(
            "选择左侧错题查看详情",
            modifier = Modifier.fillMaxSize(),
            fontSize = 13.sp,
            color = AppColors.TextSecondary,
            textAlign = TextAlign.Center,
        )
        return
    }
    // The course title comes from the course whose plan.id equals the question's course_id. A
    // missing course, a missing set or a blank title all fall back to "课程练习".
    val courseTitle = courses.firstOrNull { it.plan.id == question.course_id }?.set?.title.orEmpty()
        .ifBlank { "课程练习" }
    val time = formatWrongDate(question.wrong_time)
    // When formatWrongDate gives an empty string the separator is dropped, so the subtitle is only
    // the course title.
    val subtitle = if (time.isEmpty()) courseTitle else "$courseTitle · $time"

    Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 26.dp)) {

        // The chip shows the label of the active category passed in, not a value stored on the
        // question.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 课程/类型
            Text(
                category.label,
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .background(Color(0xFFFDF1EF))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                fontSize = 10.5.sp,
                color = AppColors.Primary,
            )
            Text(subtitle, fontSize = 12.sp, color = Color(0xFFA89E8C))
        }

        // 题干
        Text(
            question.stem,
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 19.sp,
            lineHeight = 32.6.sp,
            color = AppColors.Ink,
            fontFamily = GxSerifFamily,
            fontWeight = FontWeight.Bold,
        )

        // 我的答案 / 正确答案 双列
        Row(Modifier.padding(top = 22.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            // Both answers are rendered with the question's options through the exam formatters.
            // The two boxes share the row equally through weight(1f).
            InfoRow(
                modifier = Modifier.weight(1f),
                label = "我的答案",
                value = formatMyAnswer(question.my_answer, question.options),
                borderColor = Color(0xFFEED6D1),
                backgroundColor = Color(0xFFFDF1EF),
                labelColor = Color(0xFFC07A70),
                valueColor = AppColors.Primary,
            )
            InfoRow(
                modifier = Modifier.weight(1f),
                label = "正确答案",
                value = formatCorrectAnswer(question.answer, question.options),
                borderColor = Color(0xFFCFE0D5),
                backgroundColor = Color(0xFFF3F8F4),
                labelColor = Color(0xFF7FA38F),
                valueColor = AppColors.Teal,
            )
        }

        // 解析
        if (question.analysis.isNotBlank()) {
            // Shown only when the analysis has non-whitespace text, so a blank analysis leaves no
            // empty box.
            Text(
                "解析：" + question.analysis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppColors.Surface)
                    .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
                    .padding(18.dp),
                fontSize = 13.5.sp,
                lineHeight = 27.sp,
                color = Color(0xFF5B554C),
            )
        }
    }
}

/**
 * Labelled answer box with caller-chosen colours. The same rounded shape is used for clip and
 * border, so the outline follows the clipped corners.
 */
@Composable
fun InfoRow(
    modifier: Modifier,
    label: String,
    value: String,
    borderColor: Color,
    backgroundColor: Color,
    labelColor: Color,
    valueColor: Color,
) {
    Column(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(14.dp))
            .padding(horizontal = 18.dp, vertical = 16.dp),
    ) {
        Text(label, fontSize = 12.sp, color = labelColor)
        Spacer(Modifier.height(4.dp))
        // A blank value is shown as an em dash so the box never looks empty.
        Text(value.ifBlank { "—" }, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold, color = valueColor)
    }
}

/**
 * Centred placeholder with a decorative circle, a title, a multi-line subtitle and one gradient
 * button that runs onClick.
 */
@Composable
fun EmptyState(
    title: String,
    subtitle: String,
    action: String,
    onClick: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The shadow modifier comes before clip, so the circle's clip applies to the content and
        // not to the shadow drawn around it.
        Box(
            Modifier
                .size(104.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = CircleShape,
                    ambientColor = Color(0x4D3C2D1E),
                    spotColor = Color(0x4D3C2D1E),
                )
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text("净", fontSize = 50.sp, color = Color(0x47B23A2E), fontFamily = GxCalligraphyFamily)
        }
        Spacer(Modifier.height(22.dp))
        Text(title, fontSize = 17.sp, color = AppColors.Ink, fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(10.dp))
        // Subtitles passed in contain a line break, and centred alignment keeps each line centred.
        Text(subtitle, fontSize = 12.5.sp, color = AppColors.TextSecondary, textAlign = TextAlign.Center, lineHeight = 20.sp)
        Spacer(Modifier.height(26.dp))
        Box(
            Modifier
                .height(42.dp)
                .clip(RoundedCornerShape(21.dp))
                .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                .clickable { onClick() }
                .padding(horizontal = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(action, fontSize = 14.sp, color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Renders the left list as a lazy column of WrongItemRow, one per item. It highlights the row
 * whose question_id equals selectedId and reports taps through onSelect with that row's id.
 */
@Composable
fun FilterChips(
    items: List<WrongbookItem>,
    selectedId: Int?,
    courses: List<MyCourseItem>,
    nav: NavActions,
    onSelect: (Int) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A null selectedId matches no row, so nothing is highlighted.
        items(items) { item ->
            WrongItemRow(
                item = item,
                selected = item.question_id == selectedId,
                courses = courses,
                nav = nav,
                onClick = { onSelect(item.question_id) },
            )
        }
    }
}

/**
 * Text tab with an underline. The bottom padding on the text leaves room for the 2.5 dp bar
 * aligned to the box's bottom centre.
 */
@Composable
fun TabItem(label: String, selected: Boolean, onClick: () -> Unit) {
    Box(Modifier.clickable { onClick() }) {
        Text(
            label,
            color = if (selected) AppColors.Primary else AppColors.TextSecondary,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.padding(bottom = 6.dp),
        )
        if (selected) {
            // 选中下划线
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .size(width = 24.dp, height = 2.5.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.Primary),
            )
        }
    }
}

/**
 * Top bar with the three category tabs and the search field. Both are controlled: they show the
 * category and keyword given and report changes upward.
 */
@Composable
fun WrongListContent(
    items: List<WrongbookItem>,
    courses: List<MyCourseItem>,
    category: MistakeCategory,
    onCategoryChange: (MistakeCategory) -> Unit,
    keyword: String,
    onKeywordChange: (String) -> Unit,
) {
    // Counts use the full items list, so they do not change with the active tab or keyword. A
    // course with classroom_id 3 counts as a class mistake, and a missing course counts as a
    // course mistake. A negative value falls in neither count, and the quiz tab shows a fixed 0
    // rather than a computed count.
    val loveCount  = items.count { getCourseLevel(it.course_id, courses) == 0 }
    val classCount = items.count { getCourseLevel(it.course_id, courses) > 0 }

    Row(
        Modifier
            .fillMaxWidth()
            .background(AppColors.Surface)
            .padding(start = 32.dp, top = 14.dp, end = 32.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // category Tab
        TabItem("课程错题 $loveCount", selected = category == MistakeCategory.COURSE) {
            onCategoryChange(MistakeCategory.COURSE)
        }
        TabItem("班级错题 $classCount", selected = category == MistakeCategory.CLASS) {
            onCategoryChange(MistakeCategory.CLASS)
        }
        // 题库错题 暂无数据
        TabItem("题库错题 0", selected = category == MistakeCategory.QUIZ) {
            onCategoryChange(MistakeCategory.QUIZ)
        }

        Spacer(Modifier.weight(1f))
        Row(
            Modifier
                .width(280.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(19.dp))
                .background(AppColors.Background)
                .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(19.dp))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(R.drawable.ic_search_thin),
                contentDescription = "搜索",
                modifier = Modifier.size(15.dp),
                tint = AppColors.Primary,
            )
            Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // The placeholder sits behind the text field in the same Box and shows only while
                // keyword is empty. A keyword of spaces hides it, even though the screen treats
                // that keyword as blank.
                if (keyword.isEmpty()) {
                    Text("搜课程 / 知识点", fontSize = 13.sp, color = Color(0xFFC2B8A4))
                }
                // onKeywordChange receives every edit. The caller must pass the new value back as
                // keyword, or the field will not change.
                BasicTextField(
                    value = keyword,
                    onValueChange = onKeywordChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = AppColors.Ink, fontSize = 13.sp),
                    singleLine = true,
                    cursorBrush = SolidColor(AppColors.Primary),
                )
            }
        }
    }
}

/**
 * 查找错题所属课程的等级值：0 归为课程错题，大于 0 归为班级错题。
 * 找不到课程时返回 0。
 */
fun getCourseLevel(courseId: Int, courses: List<MyCourseItem>): Int =
    courses.firstOrNull { it.plan.id == courseId }?.member?.classroom_id ?: 0

@Composable
fun WrongBookScreen(
    nav: NavActions,
    items: List<WrongbookItem>,
    courses: List<MyCourseItem>,
    exam: Boolean,
    tab: MistakeCategory,
    onTabChange: (MistakeCategory) -> Unit,
    keyword: String,
    onKeywordChange: (String) -> Unit,
) {
    // Without a design size, the width 1278 is used to size the list panel through railWidth.
    val windowWidth = LocalDesignSize.current?.width ?: 1278
    val listWidth = railWidth(windowWidth, false)
    // The selected id survives recomposition but is not cleared on a tab or keyword change. The
    // fallback below covers an id that is no longer listed.
    var selectedId by remember { mutableStateOf<Int?>(null) }

    // 按所属课程的等级分到课程 / 班级错题；题库错题暂无
    val tabItems = items.filterTo(ArrayList()) { item ->
        val level = courses.firstOrNull { it.plan.id == item.course_id }?.member?.classroom_id ?: 0
        // Same rule as getCourseLevel: 0, including a missing course or member, means course
        // mistake, and above 0 means class mistake. The quiz tab never gets items.
        when (tab) {
            MistakeCategory.COURSE -> level == 0
            MistakeCategory.CLASS -> level > 0
            MistakeCategory.QUIZ -> false
        }
    }

    // 关键词匹配题干或课程标题
    val matched = tabItems.filter { item ->
        keyword.isBlank() ||
            item.stem.contains(keyword, ignoreCase = true) ||
            courses.firstOrNull { it.plan.id == item.course_id }?.set?.title
                ?.contains(keyword, ignoreCase = true) == true
    }
    // Example: with matched ids [7, 9] and selectedId 4 filtered out, the detail falls back to 7.
    // selected is null only when matched is empty.
    val selected = matched.firstOrNull { it.question_id == selectedId } ?: matched.firstOrNull()

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        UCenterPageHeader("错", "我的错题本", "错过的题，练到掌握为止", 26.dp, 60.dp, nav)
        WrongListContent(items, courses, tab, onTabChange, keyword, onKeywordChange)

        Box(Modifier.weight(1f)) {
            // The order of checks matters. The spinner wins over everything while exam is true,
            // and the quiz-tab message wins over the emptiness checks.
            if (exam) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (tab == MistakeCategory.QUIZ) {
                EmptyState(
                    "题库错题暂未开放",
                    "目前的练习与试卷都挂在课时里\n做错的题会收进「课程错题」",
                    "看课程错题",
                ) { onTabChange(MistakeCategory.COURSE) }
            } else if (matched.isEmpty() && keyword.isNotBlank()) {
                // A non-blank keyword with no result shows this text even when the tab itself was
                // empty. Only a blank keyword reaches the empty state below.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("没有匹配的错题", color = AppColors.TextSecondary, fontSize = 13.sp)
                }
            } else if (matched.isEmpty()) {
                // The button switches to the study tab through nav.goTab.
                EmptyState(
                    "错题本是空的",
                    "课后练习与考试中答错的题会自动收进这里；\n连续两轮答对即标记为已掌握，自动移出。",
                    "去做课后练习",
                ) { nav.goTab(Tab.STUDY) }
            } else {
                // The list stores a tapped id in selectedId. It is given selected?.question_id
                // rather than selectedId, so the highlighted row matches the detail after a
                // fallback.
                SidePanelLayout(
                    panelWidth = listWidth,
                    position = NavItemPosition.LEADING,
                    panel = {
                        FilterChips(matched, selected?.question_id, courses, nav) { selectedId = it }
                    },
                    content = {
                        QuestionDetail(selected, courses, tab)
                    },
                )
            }
        }

        // Placed after the weighted body, so it sits at the bottom of the column. It receives
        // tabItems, so its count and redo set ignore the keyword.
        WrongBookHeader(tab, tabItems, nav)
    }
}

/** 左栏的一条错题：所属课程与题型、题干两行；选中时高亮。 */
@Composable
fun WrongItemRow(
    item: WrongbookItem,
    selected: Boolean,
    courses: List<MyCourseItem>,
    nav: NavActions,
    onClick: () -> Unit,
) {
    // Same title lookup and "课程练习" fallback as QuestionDetail.
    val courseTitle = courses.firstOrNull { it.plan.id == item.course_id }?.set?.title.orEmpty().ifBlank { "课程练习" }
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) Color(0xFFFDF1EF) else AppColors.Surface)
            .border(1.dp, if (selected) Color(0xFFEED6D1) else AppColors.Border, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        // The meta line takes the remaining width through weight(1f) and is limited to one line,
        // leaving room for the teal "已掌握" mark on mastered items.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("$courseTitle · ${com.gartevio.guoxue.ui.exam.typeLabel(item.type)}", Modifier.weight(1f), fontSize = 11.sp, color = AppColors.TextWeak, maxLines = 1)
            if (item.mastered) Text("已掌握", fontSize = 10.5.sp, color = AppColors.Teal)
        }
        // The stem is cut to two lines with an ellipsis; the full text appears in QuestionDetail.
        Text(item.stem, Modifier.padding(top = 6.dp), fontSize = 13.5.sp, color = AppColors.Ink, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
