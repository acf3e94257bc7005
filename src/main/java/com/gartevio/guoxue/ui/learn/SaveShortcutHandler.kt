/*
 * Turns Ctrl+Enter into a note save. The handler is itself a (KeyEvent) -> Boolean, so it can
 * serve where a key handler is expected, and it forwards all of its captured state to saveNote.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.gartevio.guoxue.data.NoteItem
import kotlinx.coroutines.CoroutineScope

/**
 * All values are fixed at construction, including currentAtSec, so a later playback position needs
 * a new handler.
 */
class SaveShortcutHandler(
    private val scope: CoroutineScope,
    private val draft: MutableState<String>,
    private val saving: MutableState<Boolean>,
    private val taskId: Int,
    private val planId: Int,
    private val currentAtSec: Int,
    private val context: Context,
    private val notes: MutableState<List<NoteItem>>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val type = event.type
        // Only key-down counts, so releasing the chord does not save a second time. Ctrl is read
        // from the native Android event.
        if (type != KeyEventType.KeyDown || !event.nativeKeyEvent.isCtrlPressed) return false
        if (event.key != Key.Enter) return false
        saveNote(
            scope,
            draft,
            saving,
            taskId,
            planId,
            currentAtSec,
            context,
            notes
        )
        // Returning true marks the event as consumed. Every other key returns false and passes on.
        return true
    }
}
