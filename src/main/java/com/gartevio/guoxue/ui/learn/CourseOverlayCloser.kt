package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult

/** Resets the course overlay state when the effect leaves the composition. */
class CourseOverlayCloser : DisposableEffectResult {
    /**
     * Clears the close action too, so a stale lambda is not invoked once this leaves composition.
     */
    override fun dispose() {
        CourseOverlayState.reset()
    }
}
