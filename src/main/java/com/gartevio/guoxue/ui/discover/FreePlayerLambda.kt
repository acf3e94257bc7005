/*
 * Chooses by kind between returning a PlayerReleaser for the player and seeking it by a number of
 * seconds.
 */
package com.gartevio.guoxue.ui.discover

import androidx.media3.exoplayer.ExoPlayer

internal class FreePlayerLambda(
    private val kind: Int,
    private val player: ExoPlayer,
) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? =
        when (kind) {
            0 -> PlayerReleaser(player)
            else -> {
                // Example: at 5,000 ms, -10 seconds gives -5,000, which is clamped to 0; an
                // unknown or zero duration lifts the upper bound.
                val seconds = a as Int
                val old = player.duration
                val hi = if (old <= 0L) Long.MAX_VALUE else old
                val delta = seconds * 1_000L
                val base = player.currentPosition
                val sum = base + delta
                player.seekTo(sum.coerceIn(0L, hi))
                Unit
            }
        }
}
