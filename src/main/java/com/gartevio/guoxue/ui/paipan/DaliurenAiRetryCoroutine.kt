/*
 * Repeats exactly the call made by DaliurenAiLoadCoroutine, passing all eight arguments unchanged
 * to generateAnalysis, so a retry runs the same path as the first load.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.gartevio.guoxue.data.DlrAiSnapshot

suspend fun DaliurenAiRetryCoroutine(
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
