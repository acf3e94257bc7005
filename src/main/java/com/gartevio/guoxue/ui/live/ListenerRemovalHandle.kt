/*
 * Detaches one PlaybackRetryListener from its ExoPlayer when the owning DisposableEffect is
 * disposed.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/** 移除监听(DisposableEffect 返回句柄) */
internal class ListenerRemovalHandle(
    private val exo: ExoPlayer,
    private val listener: PlaybackRetryListener,
) : DisposableEffectResult {
    override fun dispose() { exo.removeListener(listener) }
}
