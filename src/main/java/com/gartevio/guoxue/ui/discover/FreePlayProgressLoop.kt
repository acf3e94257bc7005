/*
 * Polls an ExoPlayer once a second, copying its position and clamped duration into Compose states
 * and counting the seconds it was playing. At 20 counted seconds it resets the count and launches
 * a separate coroutine that reports that count for this video id with the visitor id, so the
 * network call does not hold up polling.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.DeviceIdentity
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.net.VideoApiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 播放进度轮询：每秒刷新播放位置与时长，累计播放满 20 秒后上报一次观看时长。
 */
internal class FreePlayProgressLoop(
    internal val exo: ExoPlayer,
    internal val scope: CoroutineScope,
    internal val positionMs: MutableLongState,
    internal val durationMs: MutableLongState,
    internal val id: Int,
) {
    suspend fun run() {
        var playingSeconds = 0

        delay(1_000L)
        while (true) {
            positionMs.longValue = exo.currentPosition
            // ExoPlayer reports a negative duration while it is unknown, so it is shown as 0.
            durationMs.longValue = exo.duration.coerceAtLeast(0L)
            // Paused seconds are not counted: with 5 paused polls out of 25, the report fires on
            // the 25th.
            if (exo.isPlaying) playingSeconds++
            if (playingSeconds >= 20) {
                val delta = playingSeconds
                playingSeconds = 0
                scope.launch {
                    OpenVideoRepo.safeCall {
                        VideoApiHolder.api.reportWatchProgress(id, DeviceIdentity.getVisitorId(), delta, "android")
                    }
                }
            }
            delay(1_000L)
        }
    }
}
