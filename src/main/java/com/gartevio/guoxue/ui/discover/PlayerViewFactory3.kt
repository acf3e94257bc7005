/*
 * Serves two roles chosen by kind: with kind 0 it builds a PlayerView for the given Context and
 * binds it to the player, and otherwise it returns LearnPlayerRelease for that player.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.ui.learn.LearnPlayerRelease

internal class PlayerViewFactory3(
    private val kind: Int,
    private val player: ExoPlayer,
) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? =
        when (kind) {
            0 -> {
                val context = a as Context
                PlayerView(context, null).apply {
                    this.player = this@PlayerViewFactory3.player
                    // The built-in controls are hidden, so playback is driven from outside the
                    // view, and FIT keeps the whole frame visible.
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
            else -> LearnPlayerRelease(player)
        }
}
