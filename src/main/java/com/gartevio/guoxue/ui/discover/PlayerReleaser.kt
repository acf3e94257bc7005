/*
 * Releases the ExoPlayer when the owning DisposableEffect leaves composition, freeing its
 * resources.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerReleaser(private val exo: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        exo.release()
    }
}
