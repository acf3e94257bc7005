package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input of the trial-end overlay: swallows every touch so the
 * content beneath it receives no input.
 */
internal suspend fun PointerInputScope.TrialEndOverlayCoroutine() {
    // Never returns while the pointer input runs, because the collector loops forever.
    awaitPointerEventScope {
        with(TrialEndEffectsCollector) { collect() }
    }
}
