/*
 * Holds one player and two states that serve both the quality switch and view creation, with kind
 * picking between them. The built view is stored in playerView, which switchQuality also receives.
 * The controller's visibility is mirrored into controlsVisible.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.PlayQuality

// kind 0 switches the quality, any other kind builds the player view.
internal class PlayerViewFactory(
    val player: ExoPlayer,
    val controlsVisible: MutableState<Boolean>,
    val playerView: MutableState<PlayerView?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val quality = p1 as PlayQuality
                switchQuality(player, controlsVisible, playerView, quality)
                Unit
            }
            else -> {
                val context = p1 as Context
                // Inflating with a null parent leaves the view without layout params, so they are
                // set on it below.
                val view = LayoutInflater.from(context).inflate(R.layout.gx_player_view, null) as PlayerView
                view.player = player
                view.setControllerVisibilityListener(
                    PlayerView.ControllerVisibilityListener { visibility ->
                        controlsVisible.value = visibility == View.VISIBLE
                    },
                )
                // -1 is MATCH_PARENT for both width and height.
                view.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                playerView.value = view
                view
            }
        }
}
