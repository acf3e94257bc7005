/*
 * Submits the exam answers, then moves the screen into a result state or reports the failure. On
 * failure it shows a toast and, for an unauthorized response, also logs the user out. On success
 * it records the result against the task and prefers the cached result view, falling back to a
 * result built from the submit response.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamResultPaperMeta
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.data.ExamSubmitCoroutine
import com.gartevio.guoxue.data.ExamSubmitResult
import com.gartevio.guoxue.data.TaskRepo
import com.gartevio.guoxue.ui.nav.NavActions

internal suspend fun submitExam(
        resultId: Int,
        answers: SnapshotStateMap<Int, Any?>,
        taskId: Int,
        context: Context,
        nav: NavActions,
        submitting: MutableState<Boolean>,
        uiState: MutableState<ResultState>,
    ) {
        val r = ExamRepo.safeCall(ExamSubmitCoroutine(resultId, answers))
        // This is cleared before any branch runs, so the submit control is re-enabled whether the
        // call failed or succeeded.
        submitting.value = false
        // A success flag that comes with null data is handled the same as a failure.
        if (!r.isSuccess || r.data == null) {
            if (r.isUnauthorized) {
                Toast.makeText(context, "请登录后作答", Toast.LENGTH_SHORT).show()
                nav.onLogout()
            } else {
                // Shows the server message, or a fixed retry prompt when that message is blank.
                Toast.makeText(context, r.msg.ifBlank { "交卷失败,请重试" }, Toast.LENGTH_SHORT).show()
            }
            return
        }
        TaskRepo.saveResultWithScore(taskId, resultId)
        // The state is built from the submit response below only when this returns false.
        val ok = tryShowCachedResult(resultId, uiState)
        if (!ok) {
            // 无法展示缓存结果时,用交卷响应本身兜底
            val sub = r.data as ExamSubmitResult
            val cur = uiState.value
            // The paper title and scores come from the current Answering state; in any other
            // state, default paper metadata is used.
            val paper = (cur as? ResultState.Answering)?.paper
            uiState.value = ResultState.Result(
                ExamResultPayload(
                    resultId, taskId, sub.status, sub.score, sub.pass,
                    paper = paper?.let { ExamResultPaperMeta(it.title, it.totalScore, it.passScore) }
                        ?: ExamResultPaperMeta(),
                )
            )
        }
    }
