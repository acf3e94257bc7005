package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R

/**
 * Player callbacks selected by [kind]: PlayerView factory, DisposableEffect result,
 * PlayerView inflated from the layout, and seeking to a position in seconds.
 *
 * @property player the ExoPlayer
 * @property kind selects the lambda body
 */
class PlayerLambda(
    private val player: ExoPlayer,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { // AndroidView factory → PlayerView
                val ctx = p1 as Context
                val playerView = PlayerView(ctx, null)
                playerView.player = player
                playerView.useController = false
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                playerView
            }
            1 -> { // DisposableEffect result for the player
                p1 as DisposableEffectScope
                PlayerReleaser(player)
            }
            2 -> { // PlayerView inflated from gx_player_view, filling its parent
                val ctx = p1 as Context
                // Inflating with a null parent drops the root layout params from XML, so they are
                // set explicitly below.
                val view = LayoutInflater.from(ctx).inflate(R.layout.gx_player_view, null) as PlayerView
                view.player = player
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                view
            }
            else -> { // seek to the given seconds, kept between 0 and the known duration
                // The position must arrive as a Long. An Int argument throws ClassCastException.
                val base = p1 as Long
                // A non-positive duration means it is not yet known, so there is no upper bound
                // and only the lower bound of 0 applies.
                val duration = player.duration.takeIf { b -> b > 0L }
                val target = base * 1000L
                // Example: 90 s becomes 90000 ms. With a 60000 ms duration that is clamped to
                // 60000, and -5 s is clamped to 0.
                val clamped = target.coerceIn(0L, duration ?: Long.MAX_VALUE)
                player.seekTo(clamped)
                Unit
            }
        }
    }
}
