package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * Player callbacks selected by [kind]: 0 returns the DisposableEffect result for the player,
 * any other kind creates a `PlayerView` bound to the given ExoPlayer.
 *
 * @property player the ExoPlayer bound to the PlayerView
 * @property kind selects the callback body
 */
class PlayerViewFactory2(private val player: ExoPlayer, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast only checks that the caller passed a DisposableEffectScope. Any other
                // argument throws ClassCastException.
                p1 as DisposableEffectScope
                PlayerDisposeResult(player)
            }
            else -> {
                // Every kind other than 0 expects a Context. Passing anything else throws
                // ClassCastException.
                val context = p1 as Context
                val playerView = PlayerView(context, null)
                playerView.apply {
                    this.player = this@PlayerViewFactory2.player
                    useController = false
                    // FIT keeps the whole frame visible and letterboxes it rather than cropping.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
                playerView
            }
        }
    }
}
