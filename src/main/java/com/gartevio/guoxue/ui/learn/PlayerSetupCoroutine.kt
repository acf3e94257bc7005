/*
 * Builds a media item from the current URL state, hands it to the ExoPlayer at the saved position
 * and prepares it, then applies auto-play and speed from the shared states.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer

/**
 * Suspend body of the video player's effect that loads [url] into the player and
 * restores position, auto-play and playback speed.
 */
internal suspend fun playerSetupCoroutine(
    exo: ExoPlayer,
    url: MutableState<String>,
    urlType: MutableState<String>,
    lastPosition: MutableLongState,
    pendingAutoPlay: MutableState<Boolean>,
    trialEnded: MutableState<Boolean>,
    speed: MutableState<Float>,
) {
    // A blank URL returns before the player is touched, so the player keeps whatever it had.
    val value = url.value.ifBlank { return }
    val mimeType =
        if (urlType.value == "hls") {
            // HLS sources get the M3U8 MIME type; any other type passes null and leaves format
            // detection to the player.
            MimeTypes.APPLICATION_M3U8
        } else {
            null
        }
    val item = MediaItem.Builder()
        .setUri(value)
        .setMimeType(mimeType)
        .build()
    exo.setMediaItem(item, lastPosition.longValue)
    exo.prepare()
    // Auto-play happens only when it was requested and the trial has not ended.
    val shouldAutoPlay = pendingAutoPlay.value && !trialEnded.value
    exo.setPlayWhenReady(shouldAutoPlay)
    exo.setPlaybackSpeed(speed.value)
}
