/*
 * Forwards all eight arguments, in the same order, to the suspending generateAnalysis and adds no
 * logic of its own, so its behaviour and cancellation follow that function.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.gartevio.guoxue.data.DlrAiSnapshot

suspend fun DaliurenAiLoadCoroutine(
    contentRaw: String,
    loading: MutableState<Boolean>,
    errText: MutableState<String>,
    rateLimited: MutableState<Boolean>,
    snapshot: MutableState<DlrAiSnapshot?>,
    recordId: Int,
    gson: Gson,
    ctx: Context
) {
    generateAnalysis(contentRaw, loading, errText, rateLimited, snapshot, recordId, gson, ctx)
}
