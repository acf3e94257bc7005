package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.RecordListRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Saves the draft note in a coroutine; on success clears the draft and reloads the notes,
// otherwise shows the server message or a fallback error.
fun saveNote(scope: CoroutineScope, draft: MutableState<String>, saving: MutableState<Boolean>, taskId: Int, planId: Int, currentAtSec: Int, context: Context, notes: MutableState<List<NoteItem>>) {
    // Blank drafts are never sent.
    if (!draft.value.isBlank() && !saving.value) {
        // Set before launching so a second tap while the request is running fails the guard and
        // cannot send a duplicate note.
        saving.value = true
        scope.launch {
            val result = RecordListRepo.saveNote(null,taskId,planId,draft.value,currentAtSec )
            dismissNotes(saving)
            // A blank server message falls back to fixed error text.
            if (!result.isSuccess) Toast.makeText(context, if (result.msg.isBlank()) "保存失败" else result.msg, Toast.LENGTH_SHORT).show() else {
                draft.value = ""
                fetchTaskList(planId, notes)
            }
        }
    }
}
