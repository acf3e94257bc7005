/*
 * Deletes one note through the repository, then updates screen state: it clears the pending
 * delete, drops the selection if it pointed at that note, reloads the notes and re-syncs the
 * selection.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import com.gartevio.guoxue.data.DeleteNoteContinuation
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.ui.nav.LayoutMode
import kotlinx.coroutines.isActive

class PerformDeleteContinuation(
    private val note: NoteItem,
    private val ctx: android.content.Context,
    private val deleting: androidx.compose.runtime.MutableState<NoteItem?>,
    private val selectedId: androidx.compose.runtime.MutableState<Int?>,
    private val layoutMode: LayoutMode,
    private val notes: androidx.compose.runtime.MutableState<List<NoteItem>>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val r = RecordListRepo.safeCall(DeleteNoteContinuation(note.id, null))
        // On failure a toast shows the returned message, or "删除失败" when that message is blank, and
        // all state, including deleting, is left unchanged.
        if (!r.isSuccess) {
            Toast.makeText(ctx, if (r.msg.isBlank()) "删除失败" else r.msg, Toast.LENGTH_SHORT).show()
            return
        }
        deleting.value = null
        // Clearing the selection before reload keeps it from pointing at the removed note.
        // syncSelection runs only after reload returns, so it sees the reloaded notes.
        if (selectedId.value == note.id) selectedId.value = null
        reload(layoutMode, notes, selectedId)
        syncSelection(layoutMode, selectedId, notes, scope.isActive)
    }

}
