/*
 * Releases the ExoPlayer when the DisposableEffect that returned this handle is disposed.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/** 离开组合时释放播放器(DisposableEffect 返回句柄) */
internal class PlayerReleaseHandle(
    private val exo: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        exo.release()
    }
}
