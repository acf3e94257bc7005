/*
 * Holds swipe-back gesture values as Compose snapshot state, so composables that read dragX,
 * progress, touchY or fromLeft recompose when these change.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// ── Gesture capture state ────────────────────────────────────────────────────
class SwipeBackState {
    var dragX by mutableFloatStateOf(0f)
    var progress by mutableFloatStateOf(0f)
    var touchY by mutableFloatStateOf(0f)
    var fromLeft by mutableStateOf(true)
}
