/*
 * Saves note text for a record, as a new note or as an edit of the note being edited, then reloads
 * the record's notes. On failure it shows a toast and leaves the input and editing state
 * untouched.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DlrRecordNotes
import com.gartevio.guoxue.data.DlrRecordNote

internal suspend fun NoteSubmitAction(text: String, recordId: Int?, editingId: MutableState<Int?>, submitting: MutableState<Boolean>, input: MutableState<String>, notes: MutableState<List<DlrRecordNote>>, ctx: Context) {
    // When editingId is null, a note is created under recordId; otherwise that note is updated and
    // recordId is not sent.
    val saveResult = if (editingId.value == null) DaliurenRecordClient.noteSave(null, recordId, text) else DaliurenRecordClient.noteSave(editingId.value, null, text)
    // submitting is cleared whether or not the save succeeded.
    submitting.value = false
    if (!saveResult.isSuccess) {
        Toast.makeText(ctx, saveResult.message.ifEmpty { "操作失败,请稍后重试" }, Toast.LENGTH_SHORT).show()
        return
    }
    input.value = ""
    editingId.value = null
    // recordId must be non-null here, for edits too, because the reload needs it.
    val notesResult = DaliurenRecordClient.notes(recordId!!)
    if (notesResult.isSuccess) notes.value = (notesResult.content as DlrRecordNotes?)?.list.orEmpty()
}
