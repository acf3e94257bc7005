/*
 * Builds the PlayerView for an AndroidView. It inflates the layout without a parent, attaches the
 * given ExoPlayer and shows playback controls only when big is true.
 */
package com.gartevio.guoxue.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R

/**
 * AndroidView 工厂：加载播放器视图并绑定播放器。
 */
internal class PlayerViewFactory(
    val player: androidx.media3.exoplayer.ExoPlayer,
    val big: Boolean
) : (android.content.Context) -> PlayerView {
    override fun invoke(ctx: android.content.Context): PlayerView =
        (LayoutInflater.from(ctx).inflate(R.layout.gx_player_view, null) as PlayerView).apply {
            // The qualified this is needed because inside apply, player names the view's own
            // property.
            this.player = this@PlayerViewFactory.player
            useController = this@PlayerViewFactory.big
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
}
