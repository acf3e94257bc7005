/*
 * Stores a newly chosen playback speed in shared Compose state and, only when a player instance
 * exists, also applies it to that player.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class ApplySpeedFunction(
    private val speed: MutableState<Float>,
    private val exoRef: MutableState<ExoPlayer?>
) : Function1<Float, Unit> {
    override fun invoke(v: Float) { speed.value = v
            exoRef.value?.setPlaybackSpeed(v) }
}
