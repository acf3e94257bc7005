/*
 * Runs a redo session over a list of question ids: each question is loaded one at a time,
 * answered, submitted for grading, and after the last one a summary of answered and correct counts
 * appears. RedoScreen holds all session state (position, counters, the current ExamState, the
 * in-progress answer and a submitting flag) and passes it to stateless renderers: showQuestion and
 * showOptionItem draw the question and its inputs, showAnalysis draws the grading outcome, and
 * showErrorCard and showRedoSummary draw the end screens. The index changes only through advance,
 * and a LaunchedEffect keyed on the index loads each new question. submit turns an Answering state
 * into Graded. In the split layout mode the same state and callbacks go to ExamScreen instead of
 * the single-column UI below.
 */
package com.gartevio.guoxue.ui.exam

import android.widget.Toast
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.data.ExamRepoRedoLambda
import com.gartevio.guoxue.data.ExamStartResult
import com.gartevio.guoxue.data.submitRedo
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import kotlinx.coroutines.launch

/** 错题重做:逐题加载、作答、查看判分,最后给出本轮小结。
 *  错题重做不出成绩,答对的题记为已掌握。
 */
@Composable
fun RedoScreen(
    questionIds: List<Int>,
    nav: NavActions,
) {
    val theme = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Non-positive and repeated ids are dropped, so [3, 0, 3, 7] becomes [3, 7]. Every piece of
    // state below is keyed on this list, so a different question list resets the position, the
    // counters, the state and the answer together.
    val ids = remember(questionIds) { questionIds.filter { it > 0 }.distinct() }
    var index by remember(ids) { mutableIntStateOf(0) }
    // correct counts only answers graded "right"; answered counts every successful submission. The
    // summary derives the skipped count from these.
    var correct by remember(ids) { mutableIntStateOf(0) }
    var answered by remember(ids) { mutableIntStateOf(0) }
    var state by remember(ids) { mutableStateOf<ExamState>(ExamState.Loading) }
    // The answer type depends on the question type: a String key for single, a List of String keys
    // for multiple, a Boolean for judge and a String for essay. null means nothing has been
    // answered yet.
    var answer by remember(ids) { mutableStateOf<Any?>(null) }
    var submitting by remember(ids) { mutableStateOf(false) }

    val view = LocalView.current
    // The screen stays awake while this composable is in the composition, and onDispose clears the
    // flag when the user leaves.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    // 只有仍停在 from 这一题时才前进;最后一题之后进入小结
    fun advance(from: Int) {
        // A stale callback, such as a button tapped after the index has already moved, is ignored
        // instead of skipping a second question.
        if (from != index) return
        // Moving past the last index sets index to ids.size, which the rest of the screen treats
        // as the summary. With 3 ids and index 2, index becomes 3.
        index = if (index < ids.lastIndex) index + 1 else ids.size
    }

    fun submit(recordId: Int, item: ExamItem) {
        // This guard and the flag it sets block a second submission while one is in flight. The
        // submit button is disabled by the same flag.
        if (submitting) return
        submitting = true
        // The position at tap time is captured so a reply that arrives after the user has skipped
        // ahead can be recognised.
        val from = index
        scope.launch {
            val result = ExamRepo.submitRedo(recordId, item, answer)
            // The flag is cleared on every outcome, including errors, so the user can retry after
            // a failure toast.
            submitting = false
            when {
                result.isUnauthorized -> nav.onLogout()
                result.isSuccess -> {
                    val graded = result.data
                    // The counters are updated even if the user has already moved on, so a late
                    // reply still counts in the summary.
                    answered += 1
                    // "partRight" and any other status raise answered but not correct.
                    if (graded?.status == "right") correct += 1
                    // The graded view is shown only if the user is still on the question that was
                    // submitted. Otherwise the later question's state is left alone.
                    if (from == index) state = ExamState.Graded(item, graded)
                }
                else -> Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 每次 index 变化都加载对应的那一道题
    LaunchedEffect(ids, index) {
        // At the summary position nothing is loaded. Because the effect restarts on each index
        // change, Compose cancels a load still in progress for the previous question.
        if (index >= ids.size) return@LaunchedEffect
        state = ExamState.Loading
        // The previous question's answer is cleared so it cannot show up as a selection on the new
        // question.
        answer = null
        val redoIds = listOf(ids[index]).filter { it > 0 }.distinct()
        val result = if (redoIds.isEmpty()) {
            ApiResult<ExamStartResult>(4, "没有可重做的题目")
        } else {
            ExamRepo.safeCall { ExamRepoRedoLambda(redoIds)() }
        }
        // Only the first returned item is used, and an empty or missing item list falls through to
        // the Failed branch.
        val item = result.data?.items?.firstOrNull()
        state = when {
            result.isUnauthorized -> {
                nav.onLogout()
                ExamState.Failed("请登录后重做")
            }
            // The non-null assertion holds because item was read from result.data and is non-null
            // here. result_id is kept so the later submit can send it.
            result.isSuccess && item != null -> ExamState.Answering(result.data!!.result_id, item)
            else -> {
                val message = result.msg
                // A blank server message is replaced with a fixed fallback text, so the error card
                // never shows an empty body.
                ExamState.Failed(if (message.isBlank()) "这道题暂时开不了重做" else message)
            }
        }
    }

    val layoutMode = LocalGxLayoutMode.current
    // 分屏布局只在有题可做时接管
    val hasQuestion = ids.isNotEmpty() && index < ids.size && when (state) {
        is ExamState.Loading, is ExamState.Answering, is ExamState.Graded, is ExamState.Failed -> true
    }
    // When this branch runs, the whole screen is handed to ExamScreen and the single-column UI is
    // never composed. An empty list or the summary position falls through to the column layout.
    if (layoutMode == LayoutMode.SPLIT && hasQuestion) {
        ExamScreen(
            index,
            ids.size,
            correct,
            answered,
            state,
            answer,
            { answer = it },
            submitting,
            { nav.pop() },
            { advance(index) },
            { recordId, item -> submit(recordId, item) },
        )
        return
    }

    // Single-column layout: a top bar, a progress bar, and then one body chosen by the branches
    // further down.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Page),
    ) {
        // 顶栏
        Box(
            modifier = Modifier
                .background(AppColors.Surface)
                .statusBarsPadding(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(theme.scalePx(50))
                    .padding(horizontal = theme.scalePx(14)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The back arrow pops the screen at any point, including mid-submission. The
                // session state is kept only in this composable.
                Text(
                    text = "‹",
                    modifier = Modifier
                        .clickable { nav.pop() }
                        .padding(end = theme.scalePx(10)),
                    color = AppColors.Ink,
                    fontSize = theme.scaleSp(24),
                )
                // The wide horizontal padding keeps the centered title clear of the back arrow
                // that shares this Box. At the summary position the counter is replaced with a
                // "done" label.
                Text(
                    text = if (index >= ids.size) "错题重做 · 完成" else "错题重做 ${index + 1}/${ids.size}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = theme.scalePx(64)),
                    color = AppColors.Ink,
                    fontSize = theme.scaleSp(16),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // A 1dp divider is aligned to the bottom edge of the top bar.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Line),
            )
        }

        // 进度条
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.scalePx(12), vertical = theme.scalePx(18)),
        ) {
            Box(
                modifier = Modifier
                    .height(theme.scalePx(4))
                    .clip(RoundedCornerShape(theme.scalePx(2)))
                    .background(Color(0xFFEEE4D3)),
            ) {
                // Progress counts the current question as reached. With 5 ids and index 2 it is
                // 3/5 = 0.6. At the summary, index 5 gives 6/5 = 1.2, which coerceIn caps at 1.
                val progress = if (ids.isEmpty()) 0f else ((index + 1).toFloat() / ids.size).coerceIn(0f, 1f)
                // A zero fraction, from an empty list, draws only the track with no filled bar.
                if (progress > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progress)
                            .height(theme.scalePx(4))
                            .background(AppColors.Teal),
                    )
                }
            }
        }

        // The branch order matters: an empty list is handled first, then the summary position, and
        // only then is ids[index] valid for the per-state views.
        if (ids.isEmpty()) {
            showErrorCard(
                theme = theme,
                title = "没有可重做的题目",
                body = "错题本里这一档目前是空的",
                onBack = { nav.pop() },
            )
        } else if (index >= ids.size) {
            showRedoSummary(
                theme = theme,
                correct = correct,
                answered = answered,
                total = ids.size,
                onBack = { nav.pop() },
            )
        } else {
            when (val s = state) {
                is ExamState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = AppColors.Teal)
                    }
                }
                is ExamState.Failed -> {
                    // Failure on a question other than the last offers a skip button. On the last
                    // question skipLabel is null, so only the back button appears.
                    showErrorCard(
                        theme = theme,
                        title = "这一题打不开",
                        body = s.msg,
                        onBack = { nav.pop() },
                        skipLabel = if (index < ids.lastIndex) "跳过这题" else null,
                        onSkip = { advance(index) },
                    )
                }
                is ExamState.Answering -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    ) {
                        // showQuestion takes a 1-based number, so index 0 is shown as question 1.
                        showQuestion(
                            theme = theme,
                            index = index + 1,
                            item = s.item,
                            answer = answer,
                            onAnswer = { answer = it },
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = theme.scalePx(14), vertical = theme.scalePx(18)),
                            horizontalArrangement = Arrangement.spacedBy(theme.scalePx(10)),
                        ) {
                            // Skipping advances without submitting. The question is not added to
                            // answered, so it appears in the summary's skipped count.
                            Box(
                                modifier = Modifier
                                    .height(theme.scalePx(46))
                                    .clip(RoundedCornerShape(theme.scalePx(23)))
                                    .background(AppColors.Surface)
                                    .border(1.dp, AppColors.Border, RoundedCornerShape(theme.scalePx(23)))
                                    .clickable { advance(index) }
                                    .padding(horizontal = theme.scalePx(18)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = "跳过",
                                    color = AppColors.TextWeak,
                                    fontSize = theme.scaleSp(14),
                                )
                            }
                            // The submit button is enabled only when isAnswered accepts the
                            // current answer and no submission is pending.
                            val canSubmit = isAnswered(answer) && !submitting
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(theme.scalePx(46))
                                    .clip(RoundedCornerShape(theme.scalePx(23)))
                                    .then(
                                        if (canSubmit) {
                                            Modifier.drawBehindGradient(
                                                168f,
                                                0f to Color(0xFFC0402F),
                                                1f to Color(0xFFA5291F),
                                            )
                                        } else {
                                            Modifier.background(Color(0xFFE3D9C6))
                                        },
                                    )
                                    .clickable(enabled = canSubmit) { submit(s.resultId, s.item) },
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = if (submitting) "提交中…" else "提交答案",
                                    color = if (canSubmit) Color.White else AppColors.TextWeak,
                                    fontSize = theme.scaleSp(15),
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }
                    }
                }
                is ExamState.Graded -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    ) {
                        // The question is redrawn locked with a no-op onAnswer, so the submitted
                        // answer stays visible and cannot be changed.
                        showQuestion(
                            theme = theme,
                            index = index + 1,
                            item = s.item,
                            answer = answer,
                            locked = true,
                            onAnswer = {},
                        )
                        // s.graded may be null when the submit call succeeded without data, and
                        // showAnalysis has its own headline for that case.
                        showAnalysis(
                            theme = theme,
                            item = s.graded,
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = theme.scalePx(14), vertical = theme.scalePx(18)),
                        ) {
                            // Both labels call advance. On the last question it moves index to
                            // ids.size, which shows the summary.
                            Box(
                                modifier = Modifier
                                    .height(theme.scalePx(46))
                                    .clip(RoundedCornerShape(theme.scalePx(23)))
                                    .drawBehindGradient(
                                        168f,
                                        0f to Color(0xFFC0402F),
                                        1f to Color(0xFFA5291F),
                                    )
                                    .clickable { advance(index) },
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = if (index < ids.lastIndex) "下一题" else "完成重做",
                                    color = Color.White,
                                    fontSize = theme.scaleSp(15),
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// MARK: - 重做总结

@Composable
fun showRedoSummary(
    theme: DensityScale,
    correct: Int,
    answered: Int,
    total: Int,
    onBack: () -> Unit,
) {
    // Shows the end-of-round result. Skipped questions are not tracked separately; they are
    // derived as total minus answered.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = theme.scalePx(34)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "本轮重做完成",
            color = AppColors.Ink,
            fontSize = theme.scaleSp(17),
            fontWeight = FontWeight.SemiBold,
            fontFamily = GxSerifFamily,
        )
        Spacer(Modifier.height(theme.scalePx(12)))
        // If anything was skipped, the longer form lists it. With total 5, answered 3 and correct
        // 2, it reads 5 total, 3 answered, 2 correct, 2 skipped. Questions that failed to load and
        // were skipped count as skipped too.
        val summary = if (answered < total) {
            "共 $total 题 · 作答 $answered 题 · 答对 $correct 题 · 跳过 ${total - answered} 题"
        } else {
            "共 $total 题 · 答对 $correct 题"
        }
        Text(
            text = "$summary\n答对的题会记为已掌握,仍留在错题本里备查",
            color = AppColors.TextSecondary,
            fontSize = theme.scaleSp(12.5),
            textAlign = TextAlign.Center,
            lineHeight = theme.scaleSp(23),
        )
        Spacer(Modifier.height(theme.scalePx(20)))
        Box(
            modifier = Modifier
                .height(theme.scalePx(40))
                .clip(RoundedCornerShape(theme.scalePx(20)))
                .drawBehindGradient(
                    168f,
                    0f to Color(0xFFC0402F),
                    1f to Color(0xFFA5291F),
                )
                .clickable(onClick = onBack)
                .padding(horizontal = theme.scalePx(22)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "回错题本",
                color = Color.White,
                fontSize = theme.scaleSp(13.5),
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

// MARK: - 错误卡

@Composable
fun showErrorCard(
    theme: DensityScale,
    title: String,
    body: String,
    onBack: () -> Unit,
    skipLabel: String? = null,
    onSkip: () -> Unit = {},
) {
    // Centered message card for an empty list or a question that failed to load. The back button
    // is always present, and the skip button appears only when skipLabel is non-null.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = theme.scalePx(34)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = AppColors.Ink,
            fontSize = theme.scaleSp(16),
            fontWeight = FontWeight.SemiBold,
            fontFamily = GxSerifFamily,
        )
        Spacer(Modifier.height(theme.scalePx(10)))
        Text(
            text = body,
            color = AppColors.TextSecondary,
            fontSize = theme.scaleSp(12.5),
            textAlign = TextAlign.Center,
            lineHeight = theme.scaleSp(22),
        )
        Spacer(Modifier.height(theme.scalePx(18)))
        Row(
            horizontalArrangement = Arrangement.spacedBy(theme.scalePx(10)),
        ) {
            // onSkip has a no-op default, so callers that pass no skipLabel need not supply it.
            if (skipLabel != null) {
                Box(
                    modifier = Modifier
                        .height(theme.scalePx(38))
                        .clip(RoundedCornerShape(theme.scalePx(19)))
                        .border(1.dp, Color(0xFFD9C3BA), RoundedCornerShape(theme.scalePx(19)))
                        .clickable(onClick = onSkip)
                        .padding(horizontal = theme.scalePx(18)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = skipLabel, color = AppColors.Teal, fontSize = theme.scaleSp(13))
                }
            }
            Box(
                modifier = Modifier
                    .height(theme.scalePx(38))
                    .clip(RoundedCornerShape(theme.scalePx(19)))
                    .drawBehindGradient(
                        168f,
                        0f to Color(0xFFC0402F),
                        1f to Color(0xFFA5291F),
                    )
                    .clickable(onClick = onBack)
                    .padding(horizontal = theme.scalePx(20)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "回错题本",
                    color = Color.White,
                    fontSize = theme.scaleSp(13),
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

// MARK: - 题目渲染

@Composable
fun showQuestion(
    theme: DensityScale,
    index: Int,
    item: ExamItem,
    answer: Any?,
    locked: Boolean = false,
    onAnswer: (Any?) -> Unit,
) {
    // Known type codes map to display labels, and an unknown code is shown as the raw string.
    val typeLabel = when (val type = item.question.type) {
        "single" -> "单选"
        "essay" -> "问答"
        "judge" -> "判断"
        "multiple" -> "多选"
        else -> type
    }

    // The card also draws the locked, graded view. locked disables input but leaves the current
    // answer displayed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = theme.scalePx(18))
            .clip(RoundedCornerShape(theme.scalePx(16)))
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, RoundedCornerShape(theme.scalePx(16)))
            .padding(theme.scalePx(16)),
    ) {
        // 题型 + 题号
        Text(
            text = "第 $index 题 · $typeLabel",
            color = AppColors.TextWeak,
            fontSize = theme.scaleSp(11),
            letterSpacing = theme.scaleSp(1.76),
        )
        Spacer(Modifier.height(theme.scalePx(10)))

        // 题干
        Text(
            text = item.question.stem,
            color = AppColors.Ink,
            fontSize = theme.scaleSp(16),
            fontFamily = GxSerifFamily,
            lineHeight = theme.scaleSp(29.6),
        )
        Spacer(Modifier.height(theme.scalePx(16)))

        // 选项 / 作答区
        when (item.question.type) {
            "single" -> {
                Column(verticalArrangement = Arrangement.spacedBy(theme.scalePx(9))) {
                    // A single-choice tap replaces the answer with that option's key. A non-String
                    // answer matches no option, so nothing is selected.
                    for (opt in item.question.options) {
                        showOptionItem(
                            theme = theme,
                            key = opt.key,
                            text = opt.text,
                            selected = ((answer as? String) == opt.key),
                            locked = locked,
                            onClick = {
                                onAnswer(opt.key)
                            },
                        )
                    }
                }
            }
            "multiple" -> {
                // Anything that is not a List, or list entries that are not Strings, count as no
                // selection.
                val selectedKeys = (answer as? List<*>)?.filterIsInstance<String>() ?: emptyList()
                Column(verticalArrangement = Arrangement.spacedBy(theme.scalePx(9))) {
                    for (opt in item.question.options) {
                        val selected = selectedKeys.contains(opt.key)
                        showOptionItem(
                            theme = theme,
                            key = opt.key,
                            text = opt.text,
                            selected = selected,
                            locked = locked,
                            onClick = {
                                onAnswer(if (selected) selectedKeys - opt.key else selectedKeys + opt.key)
                            },
                        )
                    }
                }
            }
            "judge" -> {
                Column(verticalArrangement = Arrangement.spacedBy(theme.scalePx(9))) {
                    // The stored answer is a Boolean, while the text keys only label the circle
                    // badge, so selected compares answer against the Boolean.
                    val choices = listOf(true to "正确", false to "错误")
                    for ((value, label) in choices) {
                        showOptionItem(
                            theme = theme,
                            key = if (value) "对" else "错",
                            text = label,
                            selected = (answer == value),
                            locked = locked,
                            onClick = {
                                onAnswer(value)
                            },
                        )
                    }
                }
            }
            "essay" -> {
                // A null or non-String answer is shown as an empty field.
                val text = (answer as? String) ?: ""
                OutlinedTextField(
                    value = text,
                    onValueChange = { if (!locked) onAnswer(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = theme.scalePx(120)),
                    readOnly = locked,
                    placeholder = {
                        Text(
                            text = "请输入你的作答…",
                            color = AppColors.TextWeak,
                            fontSize = theme.scaleSp(13.5),
                        )
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.Teal,
                        unfocusedBorderColor = AppColors.Border,
                    ),
                )
            }
            else -> Text(
                text = "暂不支持的题型「${item.question.type}」",
                color = AppColors.TextSecondary,
                fontSize = theme.scaleSp(13),
            )
        }
    }
}

/**
 * One selectable row with a circle badge for the option key and the option text. Selection changes
 * the fill, the border width and colour, and the text weight. Taps are disabled when locked.
 */
@Composable
fun showOptionItem(
    theme: DensityScale,
    key: String,
    text: String,
    selected: Boolean,
    locked: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(theme.scalePx(11))
    val background = if (selected) Color(0xFFFDF1EF) else Color.Transparent
    val borderWidth = if (selected) 1.5f else 1f
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(background)
            .border(
                width = borderWidth.dp,
                color = if (selected) AppColors.Teal else AppColors.Border,
                shape = shape,
            )
            .clickable(enabled = !locked, onClick = onClick)
            .padding(horizontal = theme.scalePx(12), vertical = theme.scalePx(13)),
        horizontalArrangement = Arrangement.spacedBy(theme.scalePx(11)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(theme.scalePx(22))
                .clip(CircleShape)
                .background(if (selected) AppColors.Teal else Color.Transparent)
                .then(if (!selected) Modifier.border(1.dp, Color(0xFFD8CFBD), CircleShape) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = key,
                color = if (selected) Color.White else AppColors.TextSecondary,
                fontSize = theme.scaleSp(11.5),
            )
        }
        Text(
            text = text,
            color = Color(if (selected) 0xFF8F2C22 else 0xFF3A352D),
            fontSize = theme.scaleSp(13.5),
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
        )
    }
}

// MARK: - 解析

@Composable
fun showAnalysis(
    theme: DensityScale,
    item: ExamResultItem?,
) {
    // Only the status "right" counts as correct. "partRight", any other status and a null item all
    // use the non-right colours.
    val isRight = item?.status == "right"
    val borderColor = Color(if (isRight) 0xFFCFE0D4 else 0xFFEED6D1)
    val backgroundColor = Color(if (isRight) 0xFFF3F8F4 else 0xFFFDF1EF)
    val headlineColor = if (isRight) Color(0xFF2F5C4E) else AppColors.Teal

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = theme.scalePx(18)),
        verticalArrangement = Arrangement.spacedBy(theme.scalePx(12)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(theme.scalePx(14)))
                .background(backgroundColor)
                .border(1.dp, borderColor, RoundedCornerShape(theme.scalePx(14)))
                .padding(horizontal = theme.scalePx(13), vertical = theme.scalePx(14)),
        ) {
            val headline = when {
                // A null item means the submission succeeded with no grading data, so no correct
                // answer or analysis is shown below.
                item == null -> "已提交 · 判分结果稍后可在错题本查看"
                isRight -> "答对了 · 已从错题本移除"
                item.status == "partRight" -> "答对了一部分"
                else -> "答错了 · 再看一遍解析"
            }
            Text(
                text = headline,
                color = headlineColor,
                fontSize = theme.scaleSp(14.5),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
            )

            // 正确答案(对了就不再标出)
            if (item != null && !isRight) {
                // The correct answer is shown only when the answer was not fully right, and it is
                // hidden entirely if formatCorrectAnswer returns a blank string.
                val correct = formatCorrectAnswer(item.answer, item.options)
                if (!correct.isBlank()) {
                    Spacer(Modifier.height(theme.scalePx(8)))
                    Text(
                        text = "正确答案:$correct",
                        color = AppColors.Ink,
                        fontSize = theme.scaleSp(12.5),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // 解析
        val analysis = item?.analysis
        // The analysis block is omitted when the text is missing or blank, so no empty box is
        // drawn.
        if (analysis != null && !analysis.isBlank()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(theme.scalePx(14)))
                    .background(Color(0xFFFAF5EA))
                    .padding(theme.scalePx(13)),
            ) {
                Text(
                    text = "解析",
                    color = AppColors.TextWeak,
                    fontSize = theme.scaleSp(11),
                )
                Spacer(Modifier.height(theme.scalePx(6)))
                Text(
                    text = analysis,
                    color = AppColors.TextSecondary,
                    fontSize = theme.scaleSp(12.5),
                    lineHeight = theme.scaleSp(22),
                )
            }
        }
    }
}
