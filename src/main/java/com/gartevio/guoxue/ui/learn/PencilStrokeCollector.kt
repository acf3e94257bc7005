/*
 * Turns raw pointer input into strokes, one per gesture. Each gesture waits for a stylus going
 * down, starts a new point list and appends it to the shared strokes list. After that it follows
 * only that pointer's id, adding positions until the pointer lifts or disappears from an event.
 * isPencil decides which down starts a stroke by mapping the pointer type to InputToolType.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDown
import com.gartevio.guoxue.ui.nav.InputToolType

// Records one stroke per gesture, started only by a stylus going down.
internal suspend fun PointerInputScope.collectPencilStrokes(
    strokes: SnapshotStateList<SnapshotStateList<Offset>>
) {
    // Each gesture begins with no active stroke or pointer.
    awaitEachGesture {
        var active: SnapshotStateList<Offset>? = null
        var activeId: PointerId? = null

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (activeId == null) {
                // Events with no stylus down, such as finger touches, are skipped and the gesture
                // keeps waiting.
                val down = event
                    .changes
                    .firstOrNull { it.isPencil() }
                    ?: continue
                val points = mutableStateListOf(down.position)
                active = points
                activeId = down.id
                // The list is added to strokes right away, so the Canvas redraws the stroke as
                // points arrive.
                strokes.add(points)
                down.consume()
            } else {
                // If the tracked pointer is missing from an event, the gesture ends and the
                // partial stroke is kept.
                val move = event
                    .changes
                    .firstOrNull { it.id == activeId }
                    ?: return@awaitEachGesture
                // The release position is not recorded. The stroke ends at the last pressed move.
                if (!move.pressed) {
                    move.consume()
                    return@awaitEachGesture
                }
                active?.add(move.position)
                move.consume()
            }
        }
    }
}

private fun PointerInputChange.isPencil(): Boolean {
    // Only a pointer that has just gone down counts, so a pointer already held when waiting begins
    // never starts a stroke.
    if (!changedToDown()) return false
    val kind = when (type) {
        PointerType.Stylus -> InputToolType.STYLUS
        PointerType.Touch -> InputToolType.FINGER
        PointerType.Mouse -> InputToolType.MOUSE
        PointerType.Eraser -> InputToolType.ERASER
        else -> InputToolType.UNKNOWN
    }
    // Eraser, touch, mouse and unknown types all return false.
    return kind == InputToolType.STYLUS
}
