package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.focus.FocusRequester

/**
 * Suspend body of the pad player screen's effect that focuses the new-note field.
 */
private suspend fun focusNoteCoroutine(newNoteFocus: FocusRequester) {
    // Throws if the requester is not yet attached to a focusable field.
    newNoteFocus.requestFocus()
}
