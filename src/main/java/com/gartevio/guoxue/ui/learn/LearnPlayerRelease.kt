/*
 * Disposal result for a Compose DisposableEffect that releases the stored ExoPlayer when the
 * effect leaves composition.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class LearnPlayerRelease(
    private val exo: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        exo.release()
    }

}
