/*
 * Shows the pad's classroom screen: a rail that lists the user's classes and, beside it, a detail
 * pane for the class that is selected. ClassroomScreenPad loads the class list once and keeps the
 * list, a loading flag and the selected id and title as Compose state. It hands these to
 * ClassList, which draws a summary through ClassroomSummary and one ClassCard per class. Tapping a
 * card writes the id and title back into that state, so the detail pane recomposes for the new
 * class. Card footers format deadlines with the shared date formatter declared at the end.
 */
package com.gartevio.guoxue.ui.classroom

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.hoverFillEnabled
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.TwoPaneLayout
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.util.Date

@Composable
fun ClassCard(
    item: ClassroomItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Every size and font size below goes through this scale, so the card keeps its proportions as
    // the design scale changes.
    val scale = rememberDesignScale()
    // Only exactly 1 counts as expired. Any other value styles the card as active.
    val expired = item.is_expired == 1
    val shape = RoundedCornerShape(scale.scalePx(14))
    // Keyed on the title, so the subject style is matched again only when the title changes, not
    // on each recomposition.
    val style = remember(item.title) { SubjectStyleMatcher.findStyle(item.title) }
    // Only the selected card gets a tinted fill and a visible border. Unselected cards keep the
    // same modifiers with transparent colours.
    val bg = if (selected) Color(0xFFFDF1EF) else Color.Transparent
    val border = if (selected) Color(0xFFE3CFC0) else Color.Transparent
    // Clip comes before background so the fill follows the rounded shape. Clickable comes before
    // padding so the whole card, padding included, takes taps. The hover fill is turned off while
    // the card is selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(bg)
            .border(1.dp, border, shape)
            .hoverFillEnabled(!selected)
            .clickable(onClick = onClick)
            .padding(scale.scalePx(14)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
    ) {
        // Cover tile with the subject badge over a 135° gradient
        Box(
            modifier = Modifier
                .size(width = scale.scalePx(96), height = scale.scalePx(60))
                .clip(RoundedCornerShape(scale.scalePx(10)))
                .drawBehindGradient(
                    135f,
                    0f to Color(if (expired) 0xFFDBD5C9 else 0xFF7D241C),
                    1f to Color(if (expired) 0xFFC6BFAF else 0xFFA8332A),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The badge text comes from the matched subject style and is drawn at alpha 0x66 over
            // the gradient.
            Text(
                text = style.badge,
                fontFamily = GxSansFamily,
                fontSize = scale.scaleSp(24),
                color = Color(if (expired) 0x66FFFFFF else 0x66F2C879),
            )
        }
        // Weight 1f gives the text column all the width left after the fixed 96-unit cover, so a
        // long title is cut with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.title,
                fontFamily = GxSerifFamily,
                fontSize = scale.scaleSp(13.5),
                fontWeight = FontWeight.Medium,
                color = if (expired) AppColors.TextSecondary else AppColors.Ink,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(scale.scalePx(6)))
            Text(
                text = "${item.course_num} 门课程 · ${item.student_num} 名同学",
                fontSize = scale.scaleSp(11.5),
                color = AppColors.TextWeak,
            )
            Spacer(Modifier.height(scale.scalePx(4)))
            val footer: String
            // A deadline of zero or less is checked first, so a class with no deadline shows the
            // long-term label even when is_expired is 1.
            if (item.deadline <= 0) {
                footer = "长期有效"
            } else if (expired) {
                footer = "已于 ${classroomPadDateFmt.format(Date(item.deadline * 1000))} 到期"
            } else {
                // The deadline is in seconds and is multiplied by 1000 to get milliseconds. Whole
                // days are found by integer division, so 2.5 days left shows as 2. A deadline that
                // has passed on an item not flagged as expired gives a negative value, which is
                // clamped to 0.
                val remainDays = ((item.deadline * 1000 - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L)).coerceAtLeast(0L)
                footer = "有效期至 ${classroomPadDateFmt.format(Date(item.deadline * 1000))} · 剩 $remainDays 天"
            }
            Text(
                text = footer,
                fontSize = scale.scaleSp(11),
                color = if (expired) AppColors.TextWeak else Color(0xFFB23A2E),
            )
        }
    }
}

@Composable
fun ClassroomSummary(classroomCount: Int, readingCount: Int) {
    val scale = rememberDesignScale()
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(18)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                "我的班级",
                color = AppColors.Ink,
                fontSize = scale.scaleSp(21),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
            )
            Spacer(Modifier.weight(1f))
            Text("$classroomCount 个在读", color = AppColors.TextWeak, fontSize = scale.scaleSp(12.5))
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = scale.scalePx(14)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(20)),
        ) {
            // The first count goes with the 在读 label and the second with 已过期. The style is picked
            // by comparing label text, so only 在读 gets the primary colour and semibold weight.
            val rows = listOf("在读" to classroomCount, "已过期" to readingCount)
            rows.forEach { (label, count) ->
                val countColor = if (label == "在读") AppColors.Primary else AppColors.TextSecondary
                val countWeight = if (label == "在读") FontWeight.SemiBold else null
                Text("$label $count", color = countColor, fontSize = scale.scaleSp(13.5), fontWeight = countWeight)
            }
        }
    }
}

@Composable
fun ClassList(
    list: List<ClassroomItem>,
    selectedEmpty: Boolean,
    selectedId: Int,
    classroomId: Int,
    fallbackTitle: String,
    onSelect: (classroomId: Int, title: String) -> Unit,
) {
    val scale = rememberDesignScale()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .padding(horizontal = scale.scalePx(18)),
    ) {
        // Only is_expired == 1 counts as expired. Any other value counts as active, and the
        // remainder goes to the second summary figure.
        val classroomCount = if (list.isNotEmpty()) list.count { it.is_expired != 1 } else 0
        // The second figure is the list size minus the active count, which is the number of items
        // whose is_expired is 1.
        ClassroomSummary(classroomCount, list.size - classroomCount)
        // The spinner shows only while loading is in progress and nothing has arrived yet. Once
        // loading ends with an empty list, the else branch still shows the placeholder card.
        if (selectedEmpty && list.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else {
            // The selected class is shown first when the list doesn't contain it
            val mine = remember(list, selectedId, classroomId, fallbackTitle) {
                // selectedId starts as classroomId and later changes only to ids taken from these
                // cards. When it is missing from the list, the card prepended here uses
                // classroomId and fallbackTitle.
                if (list.any { it.classroom_id == selectedId }) {
                    list
                } else {
                    // Only the id and title are set. Every other field takes its constructor
                    // default.
                    val placeholder = listOf(ClassroomItem(classroom_id = classroomId, title = fallbackTitle))
                    placeholder + list
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = scale.scalePx(14), bottom = scale.scalePx(18)),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(8)),
            ) {
                // Items are keyed by classroom_id, so each id in mine must appear only once. The
                // placeholder is added only when selectedId is absent from the list.
                items(mine, key = { it.classroom_id }) { item ->
                    val isSelected = item.classroom_id == selectedId
                    ClassCard(item, isSelected, onClick = { onSelect(item.classroom_id, item.title) })
                }
            }
        }
    }
}

/** Pad layout: class list in the rail, detail of the selected class beside it. */
@Composable
fun ClassroomScreenPad(classroomId: Int, title: String, nav: NavActions) {
    // The rail width is worked out from the current screen width in dp, so it is recomputed when
    // the configuration changes.
    val railW = railWidth(LocalConfiguration.current.screenWidthDp, false)
    val myClasses = remember { mutableStateOf<List<ClassroomItem>>(emptyList()) }
    val myClassesLoading = remember { mutableStateOf(true) }
    // Both selection states are keyed on classroomId. If the screen is given a different class,
    // the selection resets to it and to its title.
    val selectedId = remember(classroomId) { mutableIntStateOf(classroomId) }
    val selectedTitle = remember(classroomId) { mutableStateOf(title) }
    // Runs once when the screen enters composition. If the call fails, the list stays empty. The
    // loading flag is cleared either way, so the spinner always stops.
    LaunchedEffect(Unit) {
        val r = ClassRepo.safeCall { ClassRepo.getMyClasses(1) }
        if (r.isSuccess) {
            // A successful result with null data is stored as an empty list.
            myClasses.value = r.data ?: emptyList()
        }
        myClassesLoading.value = false
    }
    // The rail reads the state values inside the lambda, so it recomposes when the list, the
    // loading flag or the selection changes. onSelect sets both id and title, and the detail pane
    // reads both of them.
    val rail: @Composable () -> Unit = {
        ClassList(
            list = myClasses.value,
            selectedEmpty = myClassesLoading.value,
            selectedId = selectedId.intValue,
            classroomId = classroomId,
            fallbackTitle = title,
            onSelect = { id, t ->
                selectedId.intValue = id
                selectedTitle.value = t
            },
        )
    }
    // The detail pane is rebuilt for whatever id and title are currently selected, and it shares
    // the same navigation actions.
    val detail: @Composable () -> Unit = {
        ClassroomDetailBody(selectedId.intValue, selectedTitle.value, nav)
    }
    TwoPaneLayout(railW, rail, detail)
}

/**
 * One year-month-day formatter is shared by all cards. It is created on first use with the default
 * locale that applies at that moment.
 */
private val classroomPadDateFmt: java.text.SimpleDateFormat by lazy { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()) }
