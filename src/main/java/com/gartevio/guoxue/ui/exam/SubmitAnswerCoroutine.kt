package com.gartevio.guoxue.ui.exam

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * Submits one question's answer, then fetches the graded result and updates the counters and the
 * screen state.
 */
suspend fun submitAnswerCoroutine(ex : ExamItem, resultId: Int, nav: NavActions, ctx: Context, answer: MutableState<Any?>, submitting: MutableState<Boolean>, done: MutableIntState, right: MutableIntState, exam: MutableState<ExamState>){
    val qid = ex.question.id
    // Sends a single-entry map from the question id to the current answer.
    val call = ExamRepo.safeCall { submit(resultId, mapOf(qid to answer.value)) }
    if (!call.isSuccess) {
        submitting.value = false
        // An unauthorized failure logs the user out. Other failures show the server message, or a
        // default text when it is blank.
        if (call.isUnauthorized) nav.onLogout()
        else Toast.makeText(ctx, call.msg.ifBlank { "提交失败,请重试" }, Toast.LENGTH_SHORT).show()
        return
    }
    val res = ExamRepo.safeCall { result(resultId) }
    // Prefers the entry for this question and otherwise takes the first item. It is null when the
    // fetch gave no items.
    val graded = res.data?.items?.firstOrNull { it.questionId == qid } ?: res.data?.items?.firstOrNull()
    submitting.value = false
    // done grows on every successful submit, even without a graded entry. right grows only when
    // the status is "right".
    done.intValue = done.intValue + 1
    if (graded?.status == "right") right.intValue = right.intValue + 1
    exam.value = ExamState.Graded(ex, graded)
}
