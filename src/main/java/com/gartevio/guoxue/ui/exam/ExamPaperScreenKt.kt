/*
 * Renders the exam-taking screen with Jetpack Compose. PaperScreen places an answer-sheet panel
 * (PaperContent) beside the question page (QuestionPage). The caller owns all state: the current
 * index, the flagged id set, and the answers map, a SnapshotStateMap keyed by question id.
 * Components mostly report changes through callbacks. The exception is QuestionPage, which writes
 * each answer straight into that map, so any composable that reads the map redraws. Answer values
 * depend on the question type: a String option key for "single", a List of String keys for
 * "multiple", a Boolean for "judge", and free text for "essay". statusOf turns these values into
 * the chip colours and the counts.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamPaperMeta
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.nav.NavItemPosition
import com.gartevio.guoxue.ui.nav.SidePanelLayout
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.LocalDesignSize
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Answer-sheet side panel. It shows a numbered chip for each item, counts per status, and a fixed
 * submit button. Chips and counts are recomputed from answers and flagged on every recomposition,
 * so they track edits made on the question page.
 */
@Composable
fun PaperContent(
    items: List<ExamItem>,
    currentIndex: Int,
    answers: SnapshotStateMap<Int, Any>,
    flagged: Set<Int>,
    submitLabel: String,
    onIndexChange: (Int) -> Unit,
    onSubmit: () -> Unit,
) {
    // Every size goes through the design scale, so the panel's spacing stays in proportion to the
    // question page.
    val scale = rememberDesignScale()

    Column(
        modifier = Modifier.fillMaxSize()
            .background((AppColors.Card), RectangleShape)
            .padding(scale.scalePx(22))
    ) {
        // The weighted, scrollable inner column takes all the leftover height. This keeps the
        // divider, hint and submit button pinned at the bottom however many chips there are.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
        ) {
            Text(
                text = "答题卡",
                color = AppColors.Ink,
                fontSize = scale.scaleSp(16),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily
            )

            // ---- 题号网格 ----
            Column(
                modifier = Modifier.padding(top = scale.scalePx(16)).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(10))
            ) {
                // Splits item positions into rows of six. For example, 14 items give rows [0..5],
                // [6..11] and [12, 13].
                val cols = items.indices.chunked(6)
                // Each row holds list positions, not question ids; the id is looked up per
                // position below.
                cols.forEach { rowIdx ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10))
                    ) {
                        // Chip numbers are 1-based positions. Clicking a chip passes the 0-based
                        // position to onIndexChange.
                        rowIdx.forEach { i ->
                            val questionId = items[i].question.id
                            // CURRENT overrides every other status only in the chip. The counts
                            // below ignore the current position and always use statusOf.
                            QuestionChip(
                                number = i + 1,
                                status = if (i == currentIndex) QuestionStatus.CURRENT
                                else statusOf(flagged, answers, questionId),
                                modifier = Modifier.weight(1f),
                                onClick = { onIndexChange(i) }
                            )
                        }
                        // 补齐空位对齐
                        repeat(6 - rowIdx.size) {
                            // The padding spacers take the same weight as chips, so a short last
                            // row keeps chip widths equal to the full rows. With 14 items, the
                            // last row gets 2 chips and 4 spacers.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }

            // ---- 统计 ----
            val statuses = items.map { statusOf(flagged, answers, it.question.id) }
            // The three counts always add up to items.size, because statusOf returns exactly one
            // of these three values. A question that is both answered and flagged is counted only
            // as flagged.
            val answered = statuses.count { it == QuestionStatus.ANSWERED }
            // Items sharing a question id are each counted, since the counts run over items, not
            // distinct ids.
            val flaggedCount = statuses.count { it == QuestionStatus.FLAGGED }
            // An item counts as unanswered when it is not flagged and isAnswered rejects its
            // stored value, including when nothing is stored.
            val unanswered = statuses.count { it == QuestionStatus.UNANSWERED }
            Row(
                modifier = Modifier.padding(top = scale.scalePx(16)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(16))
            ) {
                // Each StatLabel reuses the background and border colours of the matching chip
                // status, so the swatch works as a legend. The answered swatch has no border
                // because answered chips have none.
                StatLabel(Color(0xFFF4EFE4), null, "已答 $answered")
                StatLabel(
                    Color(0xFFFDF3E4),
                    Color(0xFFE2C9A6),
                    "待定 $flaggedCount"
                )
                // A transparent fill with a border matches the look of an unanswered chip.
                StatLabel(Color.Transparent, Color(0xFFEDE6D7), "未答 $unanswered")
            }
        }

        // ---- 提交 ----
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB), RectangleShape))

        // The hint sits below the divider, outside the scroll area, so it is always visible next
        // to the button.
        Text(
            text = "交卷后立即出分,错题自动进入错题本。",
            modifier = Modifier.padding(top = scale.scalePx(18)),
            color = AppColors.TextWeak,
            fontSize = scale.scaleSp(12),
            lineHeight = scale.scaleSp(19)
        )

        // Clipping happens before the gradient and the click handler. This keeps both the fill and
        // the ripple inside the pill shape. The corner radius of 25 is half the height of 50,
        // which makes the ends fully round.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(top = scale.scalePx(14))
                .height(scale.scalePx(50))
                .clip(RoundedCornerShape(scale.scalePx(25)))
                .drawBehindGradient(
                    168f,
                    0.0f to Color(0xFFC0402F),
                    1.0f to Color(0xFFA5291F)
                )
                .clickable(onClick = onSubmit),
            contentAlignment = Alignment.Center
        ) {
            // The label comes from the caller, so the same button can read differently, for
            // example after a submit has started.
            Text(
                text = submitLabel,
                color = Color.White,
                fontSize = scale.scaleSp(15.5),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Derives a question's sheet status from the caller's state. Flagging takes priority: a flagged
 * question is FLAGGED even when it has an answer. This function never returns CURRENT; the caller
 * adds that case.
 */
fun statusOf(
    flagged: Set<Int>,
    answers: SnapshotStateMap<Int, Any>,
    questionId: Int,
): QuestionStatus {
    // The lookup yields null when no answer is stored, and isAnswered receives that nullable
    // value. Its check is evaluated even for flagged questions.
    val answered = isAnswered(answers[questionId])
    return when {
        flagged.contains(questionId) -> QuestionStatus.FLAGGED
        answered -> QuestionStatus.ANSWERED
        else -> QuestionStatus.UNANSWERED
    }
}

/**
 * One square answer-sheet cell. Colour, border and font weight come from the status. The modifier
 * passed in carries the row weight that sets the cell's width.
 */
@Composable
fun QuestionChip(
    number: Int,
    status: QuestionStatus,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Height and corner radius are scaled here, while the width comes from the caller's weight.
    val scale = rememberDesignScale()

    // Background by status. CURRENT uses the primary colour, so the active question stands out
    // even if it is flagged or answered.
    val bg: Color = when (status) {
        QuestionStatus.ANSWERED -> Color(0xFFF4EFE4)
        QuestionStatus.FLAGGED -> Color(0xFFFDF3E4)
        QuestionStatus.UNANSWERED -> Color.Transparent
        QuestionStatus.CURRENT -> AppColors.Primary
    }
    // Text colour is white only on the primary background of the current chip.
    val fg: Color = when (status) {
        QuestionStatus.ANSWERED -> AppColors.TextSecondary
        QuestionStatus.FLAGGED -> Color(0xFF8A5A2E)
        QuestionStatus.UNANSWERED -> Color(0xFFC2B8A4)
        QuestionStatus.CURRENT -> Color.White
    }
    // Only flagged and unanswered chips are outlined. Answered and current chips rely on their
    // fill.
    val border: Color? = when (status) {
        QuestionStatus.FLAGGED -> Color(0xFFE2C9A6)
        QuestionStatus.UNANSWERED -> Color(0xFFEDE6D7)
        else -> null
    }
    // The same shape is used for clipping and for the border, so the outline follows the rounded
    // corners.
    val shape = RoundedCornerShape(scale.scalePx(10))
    // The background is drawn with a RectangleShape after the clip, which still rounds its
    // corners.
    val base = modifier.height(scale.scalePx(40))
        .clip(shape)
        .background(bg, RectangleShape)

    // The border is added only when a colour exists. clickable comes last, so the ripple stays
    // inside the clipped shape.
    Box(
        modifier = (if (border != null) base.border(1.dp, border, shape) else base)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Bold marks the current chip; every other status uses medium weight.
        Text(
            text = number.toString(),
            color = fg,
            fontSize = scale.scaleSp(13),
            fontWeight = if (status == QuestionStatus.CURRENT) FontWeight.Bold else FontWeight.Medium
        )
    }
}

/**
 * Free-text answer field for essay questions. Despite its name, it is used by QuestionBody only
 * for the "essay" type.
 */
@Composable
fun ChoiceItem(
    text: String,
    minHeight: Dp,
    readOnly: Boolean,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
) {
    // Only the placeholder size is scaled; the field's own text uses the text field defaults.
    val scale = rememberDesignScale()

    // onValueChange is guarded even though readOnly is also passed to the field, so no edit
    // reaches the caller in read-only mode. heightIn sets only a minimum, so the field can grow
    // with longer text.
    OutlinedTextField(
        value = text,
        onValueChange = { if (!readOnly) onValueChange(it) },
        modifier = modifier.fillMaxWidth().heightIn(min = minHeight),
        readOnly = readOnly,
        placeholder = {
            Text(
                text = "请输入答案",
                color = AppColors.TextWeak,
                fontSize = scale.scaleSp(15)
            )
        },
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColors.Primary,
            unfocusedBorderColor = AppColors.Surface
        )
    )
}

/**
 * Legend entry: a small coloured square followed by a caption. When dot is non-null, it is drawn
 * as the square's border colour, not as a separate dot.
 */
@Composable
fun StatLabel(bg: Color, dot: Color?, text: String) {
    // Uses the same design scale as the chips, so the swatch stays visually matched to them.
    val scale = rememberDesignScale()

    Row(
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The modifier chain is built step by step, so the border can be appended only when a
        // colour is given.
        var swatch: Modifier = Modifier.size(scale.scalePx(10))
            .clip(RoundedCornerShape(scale.scalePx(3)))
            .background(bg, RectangleShape)
        // A null dot means no outline, as with the answered swatch.
        if (dot != null) {
            // The border uses the same rounded shape as the clip, so it follows the swatch's
            // corners.
            swatch = swatch.border(1.dp, dot, RoundedCornerShape(scale.scalePx(3)))
        }
        // The swatch has no content; its size and decoration come entirely from the modifier.
        Box(modifier = swatch)
        // All legend captions share the weak text colour; the swatches alone tell them apart.
        Text(
            text = text,
            color = AppColors.TextWeak,
            fontSize = scale.scaleSp(11.5)
        )
    }
}

/**
 * Main question area: a header bar, the current question with its answer input, and a navigation
 * row. It writes answers straight into the answers map. Flag toggling, index changes, submit and
 * exit go through callbacks.
 */
@Composable
fun QuestionPage(
    paper: ExamPaperMeta,
    items: List<ExamItem>,
    title: String,
    index: Int,
    answers: SnapshotStateMap<Int, Any>,
    flagged: Set<Int>,
    submitLabel: String,
    onIndexChange: (Int) -> Unit,
    onToggleFlag: (Int) -> Unit,
    onSubmit: () -> Unit,
    onExit: () -> Unit,
) {
    // A single design scale serves the header, question body and navigation row.
    val scale = rememberDesignScale()

    // The outer column stacks header, scrollable question area and navigation row. The weight
    // below gives the middle section the leftover height.
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Page, RectangleShape)) {
        // A Box wraps the header so a 1 dp bottom rule can be overlaid at its lower edge without
        // adding height.
        Box(modifier = Modifier.fillMaxWidth()) {
            // The header row has a fixed scaled height of 72. The trailing weighted spacer pushes
            // everything to the start.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(scale.scalePx(72))
                    .background(AppColors.Card, RectangleShape)
                    .padding(horizontal = scale.scalePx(32)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(14)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the back arrow calls onExit with no confirmation at this level.
                Text(
                    text = "‹",
                    modifier = Modifier.clickable(onClick = onExit),
                    color = Color(0xFF3A352D),
                    fontSize = scale.scaleSp(22)
                )
                // Falls back to the title argument when the paper title is blank. Long titles are
                // cut to one line with an ellipsis.
                Text(
                    text = paper.title.ifBlank { title },
                    color = AppColors.Ink,
                    fontSize = scale.scaleSp(20),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = GxSerifFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Builds the summary parts, leaving out empty or non-positive ones. With 20 items,
                // a total of 100.0 and a pass score of 60.0, the text reads "共 20 题 · 100 分 · 60
                // 分及格". With no items and zero scores, nothing is shown.
                val meta = buildList {
                    if (items.isNotEmpty()) add("共 " + items.size + " 题")
                    if (paper.total_score > 0.0) add(paper.total_score.formatScore() + " 分")
                    if (paper.pass_score > 0.0) add(paper.pass_score.formatScore() + " 分及格")
                }
                // The summary text is omitted entirely when no part qualifies, so no stray
                // separator appears.
                if (meta.isNotEmpty()) Text(
                    text = meta.joinToString(" · "),
                    color = AppColors.TextWeak,
                    fontSize = scale.scaleSp(12.5)
                )
                // Absorbs the remaining width so the title and summary stay left-aligned.
                Spacer(modifier = Modifier.weight(1f))
            }

            // Drawn after the row inside the same Box, so the rule sits over the header's bottom
            // edge.
            Box(
                modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().height(1.dp)
                    .background(Color(0xFFECDCC8), RectangleShape)
            )
        }

        // An out-of-range index, including any index when items is empty, shows a blank area with
        // no navigation buttons.
        if (index in items.indices) {
            // The item is read once and shared by the body, the navigation row and the flag
            // button.
            val item = items[index]
            // Only the question area scrolls; the navigation row below stays fixed.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
            ) {
                // Wide horizontal padding of 96 keeps the stem and options in a narrow column.
                Column(
                    modifier = Modifier.padding(horizontal = scale.scalePx(96))
                        .padding(top = scale.scalePx(34), bottom = scale.scalePx(24))
                ) {
                    // Shows a 1-based position, the total and the type label. For example, index 2
                    // of 10 "single" items gives "第 3 题 / 10 · 单选".
                    Text(
                        text = "第 ${index + 1} 题 / ${items.size} · ${typeLabel(item.question.type)}",
                        color = AppColors.TextWeak,
                        fontSize = scale.scaleSp(12.5)
                    )
                    // The stem uses a large serif font with a generous line height for reading.
                    Text(
                        text = item.question.stem,
                        modifier = Modifier.padding(top = scale.scalePx(16)),
                        color = AppColors.Ink,
                        fontSize = scale.scaleSp(22),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily,
                        lineHeight = scale.scaleSp(38.5)
                    )

                    // Passes the stored answer by question id. The onAnswer lambda replaces the
                    // map entry, which recomposes both this page and the answer sheet.
                    QuestionBody(
                        item = item,
                        answer = answers[item.question.id],
                        modifier = Modifier.padding(top = scale.scalePx(26)).fillMaxWidth(),
                        onAnswer = { answers[item.question.id] = it }
                    )
                }
            }

            // True only on the final item. There, the primary button submits instead of advancing.
            val last = index >= items.size - 1
            // The flag state is keyed by question id, not by position.
            val questionId = item.question.id

            // Navigation row with the same horizontal padding as the question column, so the
            // buttons line up with the stem.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = scale.scalePx(96))
                    .padding(bottom = scale.scalePx(30)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(16))
            ) {
                // At index 0, the previous button is shown but disabled, so its index-minus-one
                // handler cannot run.
                val prev = index > 0
                // Outlined style, since going back is a secondary action.
                NavButton(
                    text = "上一题",
                    filled = false,
                    enabled = prev,
                    onClick = { onIndexChange(index - 1) },
                )

                // On the last question, the primary slot submits, so the paper can be handed in
                // without opening the side panel.
                if (last) {
                    // Uses the same caller-supplied label as the panel's submit button.
                    NavButton(
                        text = submitLabel,
                        filled = true,
                        enabled = true,
                        onClick = onSubmit,
                    )
                } else {
                    // The extra bound check keeps onIndexChange from ever receiving an index past
                    // the end.
                    NavButton(
                        text = "下一题",
                        filled = true,
                        enabled = true,
                        onClick = { if (index + 1 < items.size) onIndexChange(index + 1) },
                    )
                }
                // The label reflects whether this question id is currently in the flagged set.
                val label = if (flagged.contains(questionId)) "取消待定" else "标记待定"
                // The muted style gives flagging a lighter outline, a smaller font and tighter
                // padding.
                NavButton(
                    text = label,
                    filled = false,
                    enabled = true,
                    muted = true,
                    onClick = { onToggleFlag(questionId) },
                )
                // The trailing spacer keeps the buttons packed at the start of the row.
                Spacer(modifier = Modifier.weight(1f))
            }
        } else {
            // Fills the weighted middle slot so the header stays at the top when there is no
            // question to show.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * One selectable answer row: a circular badge holding the label, then the option text. The
 * selected flag drives every colour and weight, and clicks are disabled in read-only mode.
 */
@Composable
fun AnswerOption(
    label: String,
    text: String,
    selected: Boolean,
    readOnly: Boolean,
    height: Dp,
    onClick: () -> Unit,
) {
    // The badge, padding and font sizes are scaled; the row height comes from the caller.
    val scale = rememberDesignScale()
    // Shared by the clip and the border, so both follow the same rounded outline.
    val shape = RoundedCornerShape(scale.scalePx(14))
    // The selected state changes the background, border width and border colour together.
    val bg = if (selected) Color(0xFFFDF1EF) else AppColors.Card
    // A thicker border of 1.5 dp marks the selected row.
    val borderWidth = if (selected) 1.5.dp else 1.dp
    // The primary colour is used for the selected border, matching the badge fill.
    val borderColor = if (selected) AppColors.Primary else Color(0xFFECDCC8)
    // The row has a fixed height, not a minimum, so long option text is confined to that height.
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(height)
            .clip(shape)
            .background(bg, RectangleShape)
            .border(borderWidth, borderColor, shape)
            .clickable(enabled = !readOnly, onClick = onClick)
            .padding(horizontal = scale.scalePx(22)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(16)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge turns solid primary with white text when selected. Otherwise it is an outlined
        // circle.
        Box(
            modifier = Modifier.size(scale.scalePx(32))
                .clip(CircleShape)
                .background(if (selected) AppColors.Primary else Color.Transparent, RectangleShape)
                .border(1.5.dp, if (selected) AppColors.Primary else Color(0xFFDED5C3), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // White text is only legible on the solid selected badge.
            Text(
                text = label,
                color = if (selected) Color.White else AppColors.TextSecondary,
                fontSize = scale.scaleSp(14)
            )
        }
        // The weight lets the option text take the rest of the row after the badge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (selected) AppColors.Ink else Color(0xFF3A352D),
            fontSize = scale.scaleSp(15.5),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

/**
 * Chooses the input by question type and converts between stored answer values and selections. A
 * wrongly typed stored value is treated as no selection, not as an error. Every click or edit
 * reports a complete new answer through onAnswer.
 */
@Composable
fun QuestionBody(
    item: ExamItem,
    answer: Any?,
    readOnly: Boolean = false,
    optionMinHeight: Number = 66,
    optionSpacing: Number = 14,
    essayMinHeight: Number = 160,
    modifier: Modifier,
    onAnswer: (Any) -> Unit,
) {
    // optionMinHeight, optionSpacing and essayMinHeight are accepted as Number and passed to the
    // scale unchanged.
    val scale = rememberDesignScale()

    when (item.question.type) {
        "single" -> {
            // For a single-choice question, the stored answer is the chosen option's key. Anything
            // other than a String selects nothing.
            val selected = (answer as? String)
            // Options are stacked vertically with the configurable spacing.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(optionSpacing))
            ) {
                // Options are shown in their stored order, each labelled by its own key.
                item.question.options.forEach {
                    // The key is captured so the click callback reports that option.
                    val index = it.key
                    // A click always replaces the answer with this key. Clicking the selected
                    // option again does not clear it.
                    AnswerOption(
                        label = index,
                        text = it.text,
                        selected = selected == it.key,
                        readOnly = readOnly,
                        height = scale.scalePx(optionMinHeight),
                        onClick = { onAnswer(index) }
                    )
                }
            }
        }

        "essay" -> {
            // Null or non-String answers show as an empty field.
            val text = (answer as? String) ?: ""
            // Every keystroke reports the full current text as the new answer.
            ChoiceItem(
                text = text,
                minHeight = scale.scalePx(essayMinHeight),
                readOnly = readOnly,
                modifier = modifier,
                onValueChange = { onAnswer(it) }
            )
        }

        "judge" -> {
            // A true/false question is drawn as two fixed options using the same AnswerOption row.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(optionSpacing))
            ) {
                // Each pair maps the stored Boolean to its display text. The badge label is chosen
                // from the same Boolean.
                listOf(true to "正确", false to "错误").forEach { (v, label) ->
                    val index = if (v) "对" else "错"
                    // The selection compares against a Boolean answer. A String or missing answer
                    // highlights neither option, and a click stores the Boolean itself.
                    AnswerOption(
                        label = index,
                        text = label,
                        selected = (answer as? Boolean) == v,
                        readOnly = readOnly,
                        height = scale.scalePx(optionMinHeight),
                        onClick = { onAnswer(v) }
                    )
                }
            }
        }

        "multiple" -> {
            // For multiple choice, the answer is a list of option keys, and non-String entries are
            // dropped.
            val selected = (answer as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            // Multiple-choice options use the same vertical stacking as single choice.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(optionSpacing))
            ) {
                // Options follow their stored order, while the answer list keeps click order.
                item.question.options.forEach {
                    // Checked state is worked out per option from the filtered list.
                    val checked = selected.contains(it.key)
                    // The key is captured for the toggle below.
                    val index = it.key
                    // A click toggles membership and reports a new list. With [A, C] selected,
                    // clicking B gives [A, C, B], and clicking A gives [C]. Deselecting everything
                    // stores an empty list.
                    AnswerOption(
                        label = index,
                        text = it.text,
                        selected = checked,
                        readOnly = readOnly,
                        height = scale.scalePx(optionMinHeight),
                        onClick = { onAnswer(if (checked) selected - index else selected + index) }
                    )
                }
            }
        }

        else -> {
            // Unknown types show a notice containing the raw type string, and no answer can be
            // entered.
            Text(
                text = "暂不支持的题型「" + item.question.type + "」",
                modifier = modifier,
                color = AppColors.TextSecondary,
                fontSize = scale.scaleSp(13)
            )
        }
    }
}

/**
 * Pill-shaped action button in three styles. Filled uses a gradient with white bold text. Outlined
 * is the default. Muted is outlined with weaker text and narrower padding. A disabled button is
 * drawn at 40% opacity and ignores clicks.
 */
@Composable
fun NavButton(
    text: String,
    filled: Boolean,
    enabled: Boolean,
    muted: Boolean = false,
    onClick: () -> Unit,
) {
    // The same scale sets the height, padding and font size.
    val scale = rememberDesignScale()
    // A radius of 25 against the height of 50 gives fully rounded ends.
    val shape = RoundedCornerShape(scale.scalePx(25))
    // Only the muted outlined style gets the narrower padding of 26; filled ignores muted.
    val horizontalPadding = scale.scalePx(if (!filled && muted) 26 else 34)
    // The label is built once here and placed in whichever container the style needs.
    val content = @Composable {
        // Muted outlined buttons use a slightly smaller font of 14.5.
        val size: Number = if (!filled && muted) 14.5 else 15
        // Bold is reserved for the filled primary action.
        val weight = if (filled) FontWeight.Bold else FontWeight.Normal
        // Filled is checked first, so a filled button keeps white text even if muted is true.
        val color = when {
            filled -> Color.White
            muted -> AppColors.TextWeak
            else -> Color(0xFF5B554C)
        }
        // Font size is scaled from the chosen Number value.
        Text(text = text, color = color, fontSize = scale.scaleSp(size), fontWeight = weight)
    }

    // Both branches share the height, clip, alpha and click order. They differ only in fill versus
    // border.
    if (filled) {
        // Same gradient as the panel's submit button, so the primary actions look alike.
        Box(
            modifier = Modifier.height(scale.scalePx(50))
                .clip(shape)
                .drawBehindGradient(
                    168f,
                    0.0f to Color(0xFFC0402F),
                    1.0f to Color(0xFFA5291F)
                )
                .alpha(if (enabled) 1.0f else 0.4f)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = horizontalPadding),
            contentAlignment = Alignment.Center
        ) {
            // The shared label is drawn inside the gradient pill.
            content()
        }
    } else {
        // Outlined variant; muted picks a lighter border colour.
        Box(
            modifier = Modifier.height(scale.scalePx(50))
                .clip(shape)
                .border(1.dp, Color(if (muted) 0xFFE6DDCC else 0xFFDED5C3), shape)
                .alpha(if (enabled) 1.0f else 0.4f)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = horizontalPadding),
            contentAlignment = Alignment.Center
        ) {
            // The shared label is drawn inside the outlined pill.
            content()
        }
    }
}

/**
 * Top-level exam screen. It forwards one shared set of state and callbacks to both the
 * answer-sheet panel and the question page. An index change or answer made in either one is
 * therefore reflected in both.
 */
@Composable
fun PaperScreen(
    paper: ExamPaperMeta,
    items: List<ExamItem>,
    title: String,
    submitLabel: String,
    index: Int,
    onIndexChange: (Int) -> Unit,
    answers: SnapshotStateMap<Int, Any>,
    flagged: Set<Int>,
    onToggleFlag: (Int) -> Unit,
    onSubmit: () -> Unit,
    onExit: () -> Unit,
) {
    // The design size may be null, in which case a width of 1366 is assumed for the panel width.
    val windowSize = LocalDesignSize.current
    // The panel width comes from railWidth with the flag set to true.
    val sidebarW = railWidth(windowSize?.width ?: 1366, true)
    // The page background fills the area behind both the panel and the question page.
    Box(modifier = Modifier.fillMaxSize().background(AppColors.Page, RectangleShape)) {
        // The panel slot gets the answer sheet and the content lambda gets the question page. The
        // same index, answers and flagged values go to both.
        SidePanelLayout(
            sidebarW,
            NavItemPosition.TRAILING,
            panel = {
                PaperContent(items, index, answers, flagged, submitLabel, onIndexChange, onSubmit)
            }
        ) {
            // The question page receives the same state as the panel, plus the flag and exit
            // callbacks that the panel does not use.
            QuestionPage(
                paper,
                items,
                title,
                index,
                answers,
                flagged,
                submitLabel,
                onIndexChange,
                onToggleFlag,
                onSubmit,
                onExit
            )
        }
    }
}

/**
 * Maps the question-type codes used by QuestionBody to display labels. Unknown codes are returned
 * as they are.
 */
fun typeLabel(type: String): String = when (type) {
    "single" -> "单选"
    "multiple" -> "多选"
    "judge" -> "判断"
    "essay" -> "问答"
    else -> type
}

/**
 * Whole scores drop the decimal part and others keep one decimal: 100.0 gives "100" and 82.5 gives
 * "82.5". format uses the default locale, so the decimal separator can differ between devices.
 */
fun Double.formatScore(): String =
    if (this % 1.0 == 0.0) toInt().toString() else "%.1f".format(this)
