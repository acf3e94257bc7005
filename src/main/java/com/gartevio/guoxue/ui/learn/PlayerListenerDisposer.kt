/*
 * Compose effect result that, on dispose, detaches listener from exo and then releases the player.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerDisposer(
    private val exo: ExoPlayer,
    private val listener: androidx.media3.common.Player.Listener,
) : DisposableEffectResult {
    override fun dispose() {
        exo.removeListener(listener)
        exo.release()
    }
}
