/*
 * Releases the ExoPlayer when the owning DisposableEffect leaves composition, after which the
 * player cannot be used.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerDisposer(
    private val exo: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        exo.release()
    }
}
