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
    override fun invoke(f: PlayQuality) {
        val s1 = f.quality
        // Picking the quality already current does nothing: no reload, no saved preference and no
        // loadSeq change.
        if (s1 != currentSource.value) {
            // Both player values are read before any state below changes.
            val l01 = player.currentPosition
            lastPosition.longValue = l01
            val b2 = player.isPlaying
            isPlaying.value = b2
            currentSource.value = f.quality
            PlayerQualityPrefs.setQuality(f.quality)
            val s4 = WebUrls.resolveMediaUrl(f.url) ?: ""
            url.value = s4
            urlType.value = "hls"
            // A new source starts with a fresh retry budget, so VideoPlayerListener again allows
            // two retries.
            retryCount.intValue = 0
            loadSeq.intValue = loadSeq.intValue + 1
        }
    }
}
