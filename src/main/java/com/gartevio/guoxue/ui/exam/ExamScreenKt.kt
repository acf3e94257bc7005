/*
 * Loads a lesson's exam or practice paper, lets the user answer it, submits it and shows the
 * resulting report. ExamScreen keeps a ResultState that moves from Loading either to Answering
 * (after ExamRepository.fetchPaper) or straight to Result (when fetchStatus reports a status other
 * than "doing", or after a successful submit). It also keeps an answers map keyed by question id,
 * which the question editors write and the answer card reads through isAnswered. In split layout
 * an Answering state is handed to PaperScreen; otherwise a top bar, the current question and a
 * navigation bar are stacked in a column. Submitting and leaving both go through confirmation
 * dialogs, and system back uses the same leave path.
 */
package com.gartevio.guoxue.ui.exam

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamRepository
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamOption
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import kotlinx.coroutines.launch

@Composable
fun ExamScreen(lessonId: Int, review: Boolean, nav: NavActions) {
    // Click callbacks are not suspend contexts, so load and submit are launched in this
    // composition-bound scope, which is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The review flag switches the title and submit wording between the practice and test
    // variants, and it is also passed on to ExamResultView.
    val title = if (review) "随堂练习" else "测验"
    val submitLabel = if (review) "交卷并查看解析" else "交卷"

    // Keyed on lessonId, so switching to another lesson in the same composition starts again at
    // Loading; answers and index are keyed the same way, while the dialog flags below have no key
    // and survive such a switch.
    var state by remember(lessonId) { mutableStateOf<ResultState>(ResultState.Loading) }
    // Answers keyed by question id: a String (single / essay), a List<String>
    // (multiple) or a Boolean (judge).
    val answers = remember(lessonId) { mutableStateMapOf<Int, Any>() }
    // This runs on every recomposition of the screen and always before flagged is read on the next
    // line.
    ExamState2.setTaskId(lessonId)
    val marks = ExamState2.flagged
    // This is a 0-based position in the current items list, not a question id.
    var index by remember(lessonId) { mutableIntStateOf(0) }
    var showAnswerCard by remember { mutableStateOf(false) }
    var showSubmit by remember { mutableStateOf(false) }
    var showExit by remember { mutableStateOf(false) }
    // While a submit call is in flight this disables the confirm button, so a second tap cannot
    // start another submit.
    var submitting by remember { mutableStateOf(false) }

    // State, answers and index are reset before the fetch, so a retry from the result view starts
    // a clean attempt rather than reusing old answers.
    suspend fun load() {
        state = ResultState.Loading
        answers.clear()
        index = 0
        val result = ExamRepository.fetchPaper(lessonId)
        val paper = result.data
        if (result.isSuccess && paper != null) {
            state = ResultState.Answering(paper.result_id, paper.paper, paper.items)
        } else if (result.isUnauthorized) {
            Toast.makeText(context, "请登录后作答", Toast.LENGTH_SHORT).show()
            // An unauthorized fetch hands control to the logout route instead of showing an error
            // state; every failure path leaves state at Loading.
            nav.onLogout()
        } else {
            val message = result.msg
            // A blank server message falls back to a generic "unavailable" text before the screen
            // pops.
            Toast.makeText(context, if (message.isBlank()) "该课时暂不可用" else message, Toast.LENGTH_SHORT).show()
            nav.pop()
        }
    }

    // Shows the report instead of a fresh attempt when the lesson is no longer in progress.
    suspend fun checkFinished(): Boolean {
        val result = ExamRepository.fetchStatus(lessonId)
        val report = result.data
        // Only a successful fetch with a report whose status is anything other than "doing" counts
        // as finished. A failed status call returns false, so the caller falls through to load and
        // never shows an error from this step.
        return if (result.isSuccess && report != null && report.status != "doing") {
            state = ResultState.Result(report)
            true
        } else {
            false
        }
    }

    // Asks before leaving while answering, otherwise goes back directly.
    fun leave() {
        // Only an attempt in progress asks for confirmation; from Loading or Result the screen
        // pops at once.
        if (state is ResultState.Answering) showExit = true else nav.pop()
    }

    // Status is checked before a paper is fetched, so a finished lesson opens on its report
    // without starting a fresh attempt; this re-runs when lessonId changes.
    LaunchedEffect(lessonId) {
        if (!checkFinished()) load()
    }

    // Enabled unconditionally, so system back always goes through leave and an unfinished attempt
    // gets the exit dialog.
    BackHandler(enabled = true) { leave() }

    val layoutMode = LocalGxLayoutMode.current
    val split = state as? ResultState.Answering
    // Split layout replaces only the Answering state. Loading and Result still use the column
    // below, where the result view is centred and capped at 780dp wide.
    if (layoutMode == LayoutMode.SPLIT && split != null) {
        PaperScreen(
            paper = split.paper,
            items = split.items,
            index = index,
            answers = answers,
            flagged = marks.value,
            title = title,
            submitLabel = submitLabel,
            onIndexChange = { index = it },
            onToggleFlag = { marks.value = if (it in marks.value) marks.value - it else marks.value + it },
            onSubmit = { showSubmit = true },
            onExit = { leave() },
        )
    } else {
        Column(Modifier.fillMaxSize().background(AppColors.Card)) {
            val answering = state as? ResultState.Answering
            // The paper's own title is used only while answering and only when it is not blank;
            // otherwise the mode title is shown.
            val header = answering?.paper?.title?.takeUnless { it.isBlank() } ?: title
            // Index 2 of a 10-item paper shows "3/10"; a null value hides the subtitle during
            // Loading and Result.
            val progress = if (answering != null) "${index + 1}/${answering.items.size}" else null
            ExamTopBar(header, progress) { leave() }
            when (val current = state) {
                ResultState.Loading -> {
                    Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.Primary)
                    }
                }
                is ResultState.Result -> {
                    if (layoutMode == LayoutMode.SPLIT) {
                        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                            ExamResultView(
                                current.payload, title, review, { scope.launch { load() } },
                                Modifier.widthIn(max = 780.dp).fillMaxHeight(),
                            )
                        }
                    } else {
                        ExamResultView(
                            current.payload, title, review, { scope.launch { load() } },
                            Modifier.weight(1f).fillMaxWidth(),
                        )
                    }
                }
                is ResultState.Answering -> {
                    Box(Modifier.weight(1f).fillMaxWidth()) {
                        // getOrNull makes an empty item list, or an index past its end, render an
                        // empty area instead of throwing.
                        val question = current.items.getOrNull(index)
                        if (question != null) {
                            // Each edit replaces the whole answer stored under this question id;
                            // the snapshot map then recomposes this view and the answer card.
                            QuestionContent(question, answers[question.question.id]) { answers[question.question.id] = it }
                        }
                    }
                    QuestionNavBar(
                        index,
                        current.items.size,
                        onPrev = { if (index > 0) index-- },
                        onNext = { if (index < current.items.size - 1) index++ },
                        onAnswerCard = { showAnswerCard = true },
                        onSubmit = { showSubmit = true },
                    )
                }
            }
        }
    }

    // Drawn after the main content so the sheet overlays it, and only while answering; picking a
    // cell both moves index and hides the sheet.
    val questions = (state as? ResultState.Answering)?.items
    if (showAnswerCard && questions != null) {
        AnswerCard(
            questions = questions,
            answers = answers,
            index = index,
            onSelect = { index = it; showAnswerCard = false },
            onDismiss = { showAnswerCard = false },
        )
    }
    if (showSubmit) {
        val confirmLabel = if (review) "交卷并查看解析" else "交卷"
        AlertDialog(
            onDismissRequest = { showSubmit = false },
            confirmButton = {
                TextButton(
                    enabled = !submitting,
                    onClick = {
                        scope.launch {
                            submitting = true
                            // toMap copies the snapshot map into a plain Map at call time, so
                            // edits made while the request runs are not part of this submission.
                            val result = ExamRepository.submit(lessonId, answers.toMap())
                            // Both flags are reset before the result is checked, so a failed
                            // submit closes the dialog and leaves the user answering with their
                            // answers intact.
                            submitting = false
                            showSubmit = false
                            val report = result.data
                            if (result.isSuccess && report != null) {
                                // Success swaps in the report, which removes the question view,
                                // the nav bar and the answer card, since each depends on the
                                // Answering state.
                                state = ResultState.Result(report)
                            } else if (result.isUnauthorized) {
                                Toast.makeText(context, "请登录后作答", Toast.LENGTH_SHORT).show()
                                nav.onLogout()
                            } else {
                                // Other failures only show the server message; state stays
                                // Answering so the user can try again.
                                Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                ) { Text(confirmLabel, color = AppColors.Primary) }
            },
            dismissButton = {
                TextButton(onClick = { showSubmit = false }) { Text("取消", color = AppColors.TextSecondary) }
            },
            title = { Text(confirmLabel, color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold) },
            text = { Text("交卷后将无法修改答案，确定提交吗？", color = AppColors.TextSecondary, fontSize = 13.sp) },
        )
    }
    if (showExit) {
        AlertDialog(
            onDismissRequest = { showExit = false },
            confirmButton = {
                TextButton(onClick = { showExit = false; nav.pop() }) { Text("退出", color = AppColors.Primary) }
            },
            dismissButton = {
                TextButton(onClick = { showExit = false }) { Text("继续", color = AppColors.TextSecondary) }
            },
            title = { Text("退出", color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold) },
            text = { Text("退出测验后进度将丢失，是否退出？", color = AppColors.TextSecondary, fontSize = 13.sp) },
        )
    }
}

// Blank free text and an empty multi-select count as unanswered; any other
// non-null answer (including a false judgement) counts as answered.
fun isAnswered(answer: Any?) =
    when (answer) {
        is String -> answer.isNotBlank()
        is List<*> -> answer.isNotEmpty()
        null -> false
        else -> true
    }

/**
 * A one-line header: tappable back text that calls onBack, the title ellipsized to one line in the
 * remaining width, and an optional right-aligned subtitle used for progress.
 */
@Composable
private fun ExamTopBar(title: String, subtitle: String?, onBack: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(AppColors.Card).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("‹ 返回", Modifier.clickable(onClick = onBack), color = AppColors.Primary, fontSize = 15.sp)
        Spacer(Modifier.width(12.dp))
        Text(
            title, Modifier.weight(1f), color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis, maxLines = 1,
        )
        if (subtitle != null) Text(subtitle, color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

/**
 * Dispatches on the question's type string. The answer is an untyped Any?, so each branch casts it
 * with as?, and a value of the wrong type shows as no selection instead of crashing. An unknown
 * type gets a notice and no input, so such a question can only stay unanswered.
 */
@Composable
private fun QuestionContent(
    q: ExamItem,
    answer: Any?,
    onAnswer: (Any) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(20.dp)) {
        // toInt drops any fractional part of the score, so 2.5 would display as 2.
        Text("第 ${q.seq} 题 · ${q.score.toInt()} 分", color = AppColors.TextSecondary, fontSize = 12.sp)
        Spacer(Modifier.height(8.dp))
        Text(q.question.stem, color = AppColors.Ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(18.dp))
        when (q.question.type) {
            "single" -> SingleChoiceOptions(q.question.options, answer as? String, onAnswer)
            "essay" -> EssayInput(answer as? String ?: "", onAnswer)
            "judge" -> JudgeOptions(answer as? Boolean, onAnswer)
            "multiple" -> MultipleChoiceOptions(q.question.options, (answer as? List<*>)?.filterIsInstance<String>() ?: emptyList(), onAnswer)
            else -> Text("暂不支持的题型「${q.question.type}」", color = AppColors.TextSecondary, fontSize = 13.sp)
        }
    }
}

@Composable
private fun SingleChoiceOptions(options: List<ExamOption>, selected: String?, onSelect: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        options.forEach { opt ->
            OptionItem(opt, selected == opt.key, true) { onSelect(opt.key) }
        }
    }
}

@Composable
private fun MultipleChoiceOptions(options: List<ExamOption>, selected: List<String>, onSelect: (List<String>) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        options.forEach { opt ->
            val sel = opt.key in selected
            OptionItem(opt, sel, false) {
                // Tapping toggles the key in a new list. Starting from [A, C], tapping C gives [A]
                // and then tapping B gives [A, B], so order follows taps, not options. Clearing
                // every key leaves an empty list, which isAnswered counts as unanswered.
                onSelect(if (sel) selected - opt.key else selected + opt.key)
            }
        }
    }
}

@Composable
private fun JudgeOptions(selected: Boolean?, onSelect: (Boolean) -> Unit) {
    // Judge answers are stored as Booleans with true first; a null selection highlights neither
    // box.
    val options = listOf(true to "正确", false to "错误")
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        options.forEach { (v, label) ->
            val sel = selected == v
            Box(Modifier
                .weight(1f)
                .clip(RoundedCornerShape(10.dp))
                .background(if (sel) AppColors.Primary else AppColors.Surface)
                .clickable { onSelect(v) }
                .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center) {
                Text(label, color = if (sel) Color.White else AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
private fun EssayInput(text: String, onChange: (String) -> Unit) {
    // Every keystroke stores the full text under the question id; text that is only whitespace
    // still counts as unanswered.
    TextField(
        value = text,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
        placeholder = { Text("请输入你的答案") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = AppColors.Primary,
            unfocusedIndicatorColor = AppColors.ChipMute,
        ),
    )
}

@Composable
private fun OptionItem(opt: ExamOption, selected: Boolean, round: Boolean, onClick: () -> Unit) {
    // A round marker is used for single choice and a small square for multiple choice; the row
    // itself is always a rounded rectangle.
    val shape = if (round) CircleShape else RoundedCornerShape(4.dp)
    Row(Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(10.dp))
        .background(if (selected) Color(0x14B23A2E) else AppColors.Surface)
        .clickable(onClick = onClick)
        .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier
            .size(20.dp)
            .clip(shape)
            .background(if (selected) AppColors.Primary else Color.White)
            .border(1.dp, if (selected) AppColors.Primary else AppColors.ChipMute, shape))
        Text("${opt.key}. ${opt.text}", color = AppColors.Ink, fontSize = 14.sp, modifier = Modifier.weight(1f))
    }
}

@Composable
private fun QuestionNavBar(
    index: Int,
    count: Int,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onAnswerCard: () -> Unit,
    onSubmit: () -> Unit,
) {
    // This is also true when count is 0 (index 0 >= -1), so an empty paper shows the submit button
    // instead of next.
    val isLast = index >= count - 1
    Row(Modifier
        .fillMaxWidth()
        .background(AppColors.Card)
        .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Prev is disabled on the first question; NavButton both greys it out and turns off its
        // click.
        NavButton("上一题", index > 0, primary = false, modifier = Modifier.weight(1f), onClick = onPrev)
        Box(Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.Surface)
            .clickable(onClick = onAnswerCard)
            .padding(horizontal = 16.dp, vertical = 11.dp)) {
            Text("答题卡", color = AppColors.Ink, fontSize = 14.sp)
        }
        if (isLast) {
            // On the last question the primary button opens the submit dialog instead of
            // advancing.
            NavButton("交卷", enabled = true, primary = true, modifier = Modifier.weight(1f), onClick = onSubmit)
        } else {
            NavButton("下一题", enabled = true, primary = true, modifier = Modifier.weight(1f), onClick = onNext)
        }
    }
}

@Composable
private fun NavButton(text: String, enabled: Boolean, primary: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The disabled check comes first, so it overrides primary styling for both background and
    // text.
    val bg = when {
        !enabled -> AppColors.ChipMute
        primary -> AppColors.Primary
        else -> AppColors.Surface
    }
    val fg = when {
        !enabled -> AppColors.TextSecondary
        primary -> Color.White
        else -> AppColors.Ink
    }
    Box(modifier
        .clip(RoundedCornerShape(20.dp))
        .background(bg)
        .clickable(enabled = enabled, onClick = onClick)
        .padding(vertical = 11.dp),
        contentAlignment = Alignment.Center) {
        Text(text, color = fg, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * A bottom sheet over a dim scrim with one numbered cell per question in a five-column grid,
 * capped at 260dp tall and scrolling beyond that. Cell numbers are positions (i + 1), not question
 * seq values.
 */
@Composable
private fun AnswerCard(
    questions: List<ExamItem>,
    answers: SnapshotStateMap<Int, Any>,
    index: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping the scrim closes the sheet; taps on the sheet itself are swallowed.
    Box(Modifier.fillMaxSize().background(Color(0x66000000)).clickable(onClick = onDismiss)) {
        Column(Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppColors.Card)
            .clickable(enabled = false, onClick = {})
            .padding(18.dp)) {
            Text("答题卡", color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.heightIn(max = 260.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                items(questions.size) { i ->
                    val current = i == index
                    // Reads the same answers map the editors write, keyed by question id, so a
                    // cell's state updates as soon as an answer changes.
                    val answered = isAnswered(answers[questions[i].question.id])
                    Box(Modifier
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .background(
                            when {
                                // The current question wins over answered, so the cell you are on
                                // always shows the primary colour, whether or not it has an
                                // answer.
                                current -> AppColors.Primary
                                answered -> Color(0x14B23A2E)
                                else -> AppColors.Surface
                            })
                        .clickable { onSelect(i) },
                        contentAlignment = Alignment.Center) {
                        Text("${i + 1}", color = if (current) Color.White else AppColors.Ink, fontSize = 13.sp)
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}
