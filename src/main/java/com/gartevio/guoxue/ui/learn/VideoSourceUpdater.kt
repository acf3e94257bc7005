/*
 * Switches playback to a picked quality. The current position and playing flag are saved, the
 * choice is stored and persisted, and the state that describes the source is rewritten.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.net.WebUrls

internal class VideoSourceUpdater(
    private val player: ExoPlayer,
    private val currentSource: MutableState<String>,
    private val lastPosition: MutableLongState,
    private val isPlaying: MutableState<Boolean>,
    private val url: MutableState<String>,
    private val urlType: MutableState<String>,
    private val retryCount: MutableIntState,
    private val loadSeq: MutableIntState
) : (PlayQuality) -> Unit {
    override fun invoke(picked: PlayQuality) {
        // Picking the quality already in use does nothing, so no position is saved and loadSeq is
        // not bumped.
        if (picked.quality != currentSource.value) {
            val position = player.currentPosition
            lastPosition.longValue = position
            val wasPlaying = player.isPlaying
            isPlaying.value = wasPlaying
            currentSource.value = picked.quality
            PlayerQualityPrefs.setQuality(picked.quality)
            // An unresolvable URL leaves an empty string. The retry count is reset and loadSeq is
            // incremented, so the new source starts with its own retries and a new sequence
            // number.
            val mediaUrl = WebUrls.resolveMediaUrl(picked.url) ?: ""
            url.value = mediaUrl
            urlType.value = "hls"
            retryCount.intValue = 0
            loadSeq.intValue = loadSeq.intValue + 1
        }
    }
}
