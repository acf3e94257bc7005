/*
 * Suspending entry point that passes the content, parameters, note, case id, note id and deleted
 * server id states and the context unchanged to saveNotesAndSync, and returns once that call
 * finishes.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziParams

suspend fun saveNotes(
    c: BaziContent,
    params: BaziParams,
    note: MutableState<BaziNote>,
    casesId: MutableState<Int>,
    noteId: MutableState<Int>,
    deletedServerIds: MutableState<List<Int>>,
    ctx: Context,
) {
    saveNotesAndSync(c, params, note, casesId, noteId, deletedServerIds, ctx)
}
