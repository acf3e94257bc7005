/*
 * Saves a note's content through RecordListRepo. On success it closes the editor and reloads the
 * note list; on failure it shows a toast with the error.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.ui.nav.LayoutMode

class ShopSubmitTask(
    val note : NoteItem,
    val content : String,
    val ctx : Context,
    val editing: MutableState<NoteItem?>,
    val layoutMode: LayoutMode,
    val notes: MutableState<List<NoteItem>>,
    val selectedId: MutableState<Int?>
) {
    suspend fun run() {
        // Ids of zero or less become null, so a note with id 0 is saved without an id.
        val id = note.id.takeIf { it > 0 }
        val taskId = note.taskId.takeIf { it > 0 }
        val planId = note.planId.takeIf { it > 0 }
        val saveResult = RecordListRepo.saveNote(id, taskId, planId, content)
        if (saveResult.isSuccess) {
            editing.value = null
            loadNotes(layoutMode, notes, selectedId)
        } else {
            val message = saveResult.msg
            // A blank message from the save result falls back to a fixed failure text.
            Toast.makeText(ctx, if (message.isBlank()) "保存失败" else message, Toast.LENGTH_SHORT).show()
        }

    }
}
