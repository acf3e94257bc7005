/*
 * Drives one homework task from loading through answering and submitting to showing its graded
 * result. On entry it first asks the repository for an existing result and only starts a fresh
 * paper when there is none; a logged-out response anywhere leads to logout. The typed answers live
 * in one state map keyed by question id, which the paper view reads and updates and which submit
 * turns into the payload. Split layouts hand the same state and callbacks to ExamScreen, other
 * layouts draw their own header, paper and result views, and both share the exit dialog.
 */
package com.gartevio.guoxue.ui.exam

import android.widget.Toast
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.homeworkResult
import com.gartevio.guoxue.data.ExamRepoHomeworkStartLambda
import com.gartevio.guoxue.data.ExamRepoHomeworkSubmitLambda
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import kotlinx.coroutines.launch

@Composable
fun HomeworkScreen(taskId: Int, nav: NavActions) {
    // Keyed on taskId, so opening a different task starts again from Loading with an empty answer
    // map.
    var uiState by remember(taskId) { mutableStateOf<ExamUiState>(ExamUiState.Loading) }
    val answers = remember(taskId) { mutableStateMapOf<Int, String>() }
    var submitting by remember { mutableStateOf(false) }
    val submitScope = rememberCoroutineScope()
    val context = LocalContext.current
    var showExit by remember { mutableStateOf(false) }
    // Used by the back text, the system back and the split layout's exit: only the Editing state
    // asks for confirmation, while Loading, Blocked and Result pop straight away.
    fun onSubmitClicked() {
        if (uiState is ExamUiState.Editing) showExit = true else nav.pop()
    }

    // 开始作答：载入题卷并清空旧答案。
    suspend fun refreshHomework() {
        // Sets no Loading state, so when called from the resubmit button the old result stays
        // visible until this call returns.
        val result = ExamRepo.safeCall { ExamRepoHomeworkStartLambda(taskId)() }
        if (result.isSuccess && result.data != null) {
            // Cleared before entering Editing so answers from an earlier attempt don't show up in
            // the new paper.
            answers.clear()
            // The word count is read with a Double cast: a value of 800.0 gives 800, while a
            // missing key or any non-Double value gives 0, which hides the requirement line.
            uiState = ExamUiState.Editing(
                result.data.paper_title,
                (result.data.requirement["word_count"] as? Double)?.toInt() ?: 0,
                result.data.items,
            )
        } else if (result.isUnauthorized) {
            nav.onLogout()
        } else {
            val message = result.msg
            // A blank server message falls back to a fixed text so the blocked screen is never
            // empty.
            uiState = ExamUiState.Blocked(if (message.isBlank()) "该课时暂不可用" else message)
        }
    }

    // 先查已有的批阅结果，没有则开始作答。
    suspend fun loadHomework() {
        uiState = ExamUiState.Loading
        val result = ExamRepo.homeworkResult(taskId)
        if (result.isSuccess && result.data != null) {
            uiState = ExamUiState.Result(result.data)
        } else if (result.isUnauthorized) {
            nav.onLogout()
        } else {
            // Any failure other than unauthorized, including simply having no result yet, is
            // treated as "not submitted" and starts a new attempt.
            refreshHomework()
        }
    }

    fun submit(items: List<ExamItem>) {
        // Guards against double taps while a request is in flight; the flag is only cleared once
        // the request returns.
        if (submitting) return
        submitting = true
        submitScope.launch {
            // Every shown question is sent, with an empty string for unanswered ones: ids 3 and 5
            // with answers {3="abc"} give {3="abc", 5=""}. If two items shared an id, the last one
            // would win.
            val payload = items.associateBy({ it.question.id }, { answers[it.question.id] ?: "" })
            val result = ExamRepo.safeCall { ExamRepoHomeworkSubmitLambda(taskId, payload)() }
            // Reset before looking at the outcome so a failed submit can be retried at once.
            submitting = false
            if (!result.isSuccess) {
                if (result.isUnauthorized) {
                    nav.onLogout()
                    return@launch
                }
                val message = result.msg
                Toast.makeText(context, if (message.isBlank()) "提交失败,请重试" else message, Toast.LENGTH_SHORT).show()
                return@launch
            }
            Toast.makeText(context, "提交成功,等待老师批阅", Toast.LENGTH_SHORT).show()
            // The result is fetched again to switch the screen; if this fetch fails the state
            // stays Editing and the answers are kept.
            val refreshed = ExamRepo.homeworkResult(taskId)
            if (refreshed.isSuccess && refreshed.data != null) {
                uiState = ExamUiState.Result(refreshed.data)
            }
        }
    }

    // Restarts the load whenever taskId changes; the previous load's coroutine is cancelled with
    // the old effect.
    LaunchedEffect(taskId) { loadHomework() }
    // Sends the system back button through the same confirm-or-pop logic as the on-screen back
    // text.
    BackHandler { onSubmitClicked() }

    // In split mode ExamScreen renders everything; the resubmit callback runs on submitScope just
    // as the local button does.
    if (LocalGxLayoutMode.current == LayoutMode.SPLIT) {
        ExamScreen(
            uiState = uiState,
            answers = answers,
            onChange = { id, ans -> answers[id] = ans },
            onSubmit = { submit(it.items) },
            onResubmit = { submitScope.launch { refreshHomework() } },
            onExit = { onSubmitClicked() },
        )
    } else {

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("‹ 返回", fontSize = 15.sp, color = AppColors.Primary, modifier = Modifier.clickable { onSubmitClicked() })
            Spacer(Modifier.width(12.dp))
            Text(
                "作业", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = AppColors.Ink,
                modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }

        // Captured into a local so the smart cast to each state subtype holds inside its branch.
        when (val current = uiState) {
            is ExamUiState.Loading -> Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(color = AppColors.Primary) }
            is ExamUiState.Blocked -> Box(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(24.dp),
                contentAlignment = Alignment.Center,
            ) { Text(current.message, fontSize = 14.sp, color = AppColors.TextSecondary) }
            is ExamUiState.Editing -> {
                HomeworkPaperContent(
                    paperTitle = current.paperTitle,
                    wordCount = current.wordCount,
                    items = current.items,
                    answers = answers,
                    onChange = { id, ans -> answers[id] = ans },
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                )
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Box(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(22.dp))
                            .background(AppColors.Primary).clickable {
                                // Passes the items captured in this Editing state, which are the
                                // ones the payload is built from.
                                submit(current.items)
                            }.padding(vertical = 13.dp),
                        contentAlignment = Alignment.Center,
                    ) { Text("提交作业", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color.White) }
                }
            }
            is ExamUiState.Result -> Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
            ) {
                ExamResultView(current.payload, "作业", false, {}, Modifier.weight(1f).fillMaxWidth())
                Box(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(22.dp))
                        .background(AppColors.Surface).clickable {
                            // Starting a fresh attempt clears the answers and returns to Editing
                            // once the paper arrives.
                            submitScope.launch { refreshHomework() }
                        }.padding(vertical = 13.dp),
                    contentAlignment = Alignment.Center,
                ) { Text("重新提交", fontSize = 15.sp, color = AppColors.Ink)
                }
            }
        }

    }

    }

    // Placed outside both layout branches so the exit confirmation works in split mode as well.
    if (showExit) {
        AlertDialog(
            onDismissRequest = { showExit = false },
            confirmButton = { TextButton(onClick = { showExit = false; nav.pop() }) { Text("退出作业") } },
            dismissButton = { TextButton(onClick = { showExit = false }) { Text("留下继续答题") } },
            title = { Text("确认退出") },
            text = { Text("作业尚未提交，确定要退出吗？") },
        )
    }
}

// 作业题卷：标题加各题作答，作答变化经 onChange 回传。
@Composable
fun HomeworkPaperContent(
    paperTitle: String,
    wordCount: Int,
    items: List<ExamItem>,
    answers: Map<Int, String>,
    onChange: (Int, String) -> Unit,
    modifier: Modifier,
) {
    // The header is the first list entry, so it scrolls together with the questions.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            Column {
                Text(paperTitle, fontSize = 17.sp, fontWeight = FontWeight.Bold, color = AppColors.Ink)
                // Zero means no requirement, which is also what a missing or non-numeric
                // word_count becomes.
                if (wordCount > 0) {
                    Text("字数要求：$wordCount", fontSize = 13.sp, color = AppColors.TextSecondary)
                }
            }
        }

        // Question ids serve as the lazy-list keys, so they must be unique within one paper. Index
        // counts only questions, starting at 0, since the header is a separate item.
        itemsIndexed(items, key = { _, item -> item.question.id }) { index, item ->
            QuestionBlock(
                index = index,
                item = item,
                answer = answers[item.question.id] ?: "",
                onChange = { answer -> onChange(item.question.id, answer) },
            )
        }
    }
}

// 一道作业题：题号、题干和作答框。
@Composable
fun QuestionBlock(
    index: Int,
    item: ExamItem,
    answer: String,
    onChange: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.Card).padding(16.dp),
    ) {
        // The 0-based index is shown as a 1-based number, e.g. index 0 reads "1.".
        Text("${index + 1}. ${item.question.stem}", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = AppColors.Ink)
        Spacer(Modifier.height(10.dp))
        // The field grows past its 140dp minimum as the answer gets longer.
        OutlinedTextField(
            value = answer,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth().heightIn(min = 140.dp),
            placeholder = { Text("请输入你的答案") },
        )
        // The count is the string length, so spaces and punctuation are included: "国学 ok" counts
        // as 5.
        Text("${answer.length} 字", Modifier.padding(top = 6.dp), fontSize = 12.sp, color = AppColors.TextSecondary)
    }
}
