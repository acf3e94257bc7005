/*
 * Polls the player every 300 ms in an endless loop, writing position and duration values into two
 * states; it ends only when its coroutine is cancelled.
 */
package com.gartevio.guoxue.ui.discover

import O.m0_2
import Z3.g_2
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

class DiscoverPositionPoller(
    private val exo: ExoPlayer,
    private val positionMsState: m0_2,
    private val durationMsState: m0_2
) {
    suspend fun run() {
        while (true) {
            positionMsState.i(exo.l0())
            durationMsState.i(g_2.v(exo.W()))
            delay(300)
        }
    }
}
