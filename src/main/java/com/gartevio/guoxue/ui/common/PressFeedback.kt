/*
 * Provides a modifier that lowers an element's alpha to 0.7 while a pointer is down on it and
 * restores it on release or cancel.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/** Dims the element while a finger is down on it; it only watches, so taps still reach the clickable inside. */
fun Modifier.pressFeedback(enabled: Boolean): Modifier = composed {
    // composed gives each element its own pressed flag.
    var pressed by remember { mutableStateOf(false) }
    this.graphicsLayer { alpha = if (enabled && pressed) 0.7f else 1f }
        .pointerInput(enabled) {
            awaitEachGesture {
                // The Initial pass sees the down before the children do. Because requireUnconsumed
                // is false, it still reacts when a child consumes the event.
                awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                pressed = true
                waitForUpOrCancellation(PointerEventPass.Initial)
                pressed = false
            }
        }
}
