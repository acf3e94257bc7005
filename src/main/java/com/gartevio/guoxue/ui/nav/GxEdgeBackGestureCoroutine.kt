/*
 * Recognises an edge swipe-back on a single pointer. A down inside the edge band that then moves
 * inward past touch slop, more horizontally than vertically, calls onStart; every later move is
 * consumed and reported to onDrag, and release reports to onEnd. onDrag and onEnd only follow
 * onStart, so an abandoned or never-started gesture fires no callback.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker

/**
 * Edge swipe-back: a horizontal drag that starts within [edgeBandPx] of the left or
 * right edge and moves inwards. Events are observed in the [PointerEventPass.Initial] pass.
 */
internal class GxEdgeBackGestureCoroutine(
    private val edgeBandPx: Float,
    private val onStart: (fromLeft: Boolean, touchY: Float) -> Unit,
    private val onDrag: (progressPx: Float, touchY: Float) -> Unit,
    private val onEnd: (progressPx: Float, velocityPxPerSec: Float) -> Unit,
) {
    suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The Initial pass and requireUnconsumed = false let this see downs and moves before
            // child handlers, and even when a child has already consumed them.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            val w = size.width.toFloat()
            val slop = viewConfiguration.touchSlop
            val tracker = VelocityTracker()
            // With a 1080px width and a 24px band, a down at x ≤ 24 counts as left and x ≥ 1056 as
            // right; on a width under twice the band both can hold, and left wins when clamping.
            val fromLeft = down.position.x <= edgeBandPx
            val fromRight = down.position.x >= w - edgeBandPx
            if (!fromLeft && !fromRight) return@awaitPointerEventScope

            var started = false
            tracker.addPosition(down.uptimeMillis, down.position)

            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // If the tracked pointer is missing from the event, the loop ends without calling
                // onEnd.
                val change = event.changes.find { it.id == down.id } ?: break
                val dx = change.position.x - down.position.x
                val dy = change.position.y - down.position.y
                val inward = (fromLeft && dx > 0) || (fromRight && dx < 0)

                if (change.pressed) {
                    tracker.addPosition(change.uptimeMillis, change.position)
                    if (!started) {
                        when {
                            inward && kotlin.math.abs(dx) > slop &&
                                kotlin.math.abs(dx) > kotlin.math.abs(dy) -> {
                                started = true
                                onStart(fromLeft, change.position.y)
                            }
                            // Vertical travel past slop, or outward travel past slop, abandons the
                            // gesture and leaves the events unconsumed.
                            kotlin.math.abs(dy) > slop ||
                                (kotlin.math.abs(dx) > slop && !inward) -> return@awaitPointerEventScope
                        }
                    }
                    if (started) {
                        // Consuming from here on keeps handlers in later passes from also acting
                        // on the drag.
                        change.consume()
                        val p = when {
                            // A drag that turns back past its starting x is clamped to 0, so a
                            // left-edge dx of -30 reports 0.
                            fromLeft -> dx.coerceAtLeast(0f)
                            fromRight -> dx.coerceAtMost(0f)
                            else -> 0f
                        }
                        onDrag(p, change.position.y)
                    }
                } else {
                    if (started) {
                        val p = when {
                            fromLeft -> dx.coerceAtLeast(0f)
                            fromRight -> dx.coerceAtMost(0f)
                            else -> 0f
                        }
                        // Velocity is in px per second along screen x, so a right-edge swipe
                        // reports a negative value.
                        val vx = tracker.calculateVelocity().x
                        onEnd(p, vx)
                    }
                    break
                }
            }
        }
    }
}
