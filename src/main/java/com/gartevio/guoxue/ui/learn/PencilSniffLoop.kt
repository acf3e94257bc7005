/*
 * Awaits a single pointer event in the Initial pass, before children see it, and marks presence
 * when any change comes from a stylus without consuming it.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType

class PencilSniffLoop {
    suspend operator fun invoke(scope: AwaitPointerEventScope) {
        val event = scope.awaitPointerEvent(PointerEventPass.Initial)
        // A stylus touch counts as presence
        if (event.changes.any { it.type == PointerType.Stylus }) PresenceState.markPresent()
    }
}
