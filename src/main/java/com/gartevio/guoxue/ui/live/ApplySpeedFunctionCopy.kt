/*
 * Writes the chosen speed into shared Compose state, then applies it to the player held in exoRef
 * if one is present; a null player leaves only the state changed.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class ApplySpeedFunctionCopy(
    private val speed: MutableState<Float>,
    private val exoRef: MutableState<ExoPlayer?>
) : Function1<Float, Unit> {
    override fun invoke(v: Float) { speed.value = v
                    exoRef.value?.setPlaybackSpeed(v) }
}
