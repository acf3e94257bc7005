/*
 * Hands the question text, both flags, snapshot holder, context, record id and Gson unchanged to
 * askQuestion, adding no logic; its argument order differs from the load and retry wrappers.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.gartevio.guoxue.data.DlrAiSnapshot

suspend fun DaliurenAiQuestionCoroutine(
    question: MutableState<String>,
    asking: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    snapshot: MutableState<DlrAiSnapshot?>,
    ctx: Context,
    recordId: Int,
    gson: Gson
) {
    askQuestion(question, asking, loading, snapshot, ctx, recordId, gson)
}
