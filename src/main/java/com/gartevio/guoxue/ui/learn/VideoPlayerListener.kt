/*
 * Turns player callbacks into updates of shared playback state. The end of playback is reported
 * once for non-trial tasks. Errors trigger up to two delayed reloads before an error state is
 * shown. The playing flag is mirrored, and it also resets retries and detects a replay.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.report
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VideoPlayerListener(
    private val taskId: Int,
    private val retryCount: MutableIntState,
    private val loadSeq: MutableIntState,
    private val lastPosition: MutableLongState,
    private val isPlaying: MutableState<Boolean>,
    private val ended: MutableState<Boolean>,
    private val loadState: MutableState<String>,
    private val quality: MutableState<String>,
    private val url: MutableState<String>,
    private val urlType: MutableState<String>,
    private val qualities: MutableState<List<PlayQuality>>,
    private val pendingAutoPlay: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val onReplay: () -> Unit,
    private val onCompleted: () -> Unit,
    private val player: ExoPlayer,
    private val task: TaskContent,
    private val scope: CoroutineScope
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // State 4 is Player.STATE_ENDED. The ended flag keeps repeat end events from reporting
        // again while it stays true.
        if (state == 4 && !ended.value) {
            ended.value = true
            if (!task.is_trial) {
                scope.launch {
                    // Position is reported in whole seconds, so 95,500 ms becomes 95. onCompleted
                    // runs only after the report call finishes.
                    val l = player.currentPosition / 1000
                    StudyRepo.safeCall { StudyRepo.report(taskId, "ended", l, 0) }
                    onCompleted()
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val position = player.currentPosition
        // Retry loading twice after a short delay, then show the error
        if (retryCount.intValue < 2) {
            retryCount.intValue = retryCount.intValue + 1
            scope.launch {
                delay(2000L)
                loadVideo(
                    taskId,
                    loadState,
                    quality,
                    url,
                    urlType,
                    qualities,
                    lastPosition,
                    pendingAutoPlay,
                    loadSeq,
                    errorText,
                    position
                )
            }
        } else {
            lastPosition.longValue = position
            loadState.value = "error"
            errorText.value = "播放失败,点击重试"
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        this.isPlaying.value = isPlaying
        if (isPlaying) {
            // Clearing the count once playback runs gives a later failure a fresh set of two
            // retries.
            retryCount.intValue = 0
        }
        if (isPlaying && ended.value) {
            onReplay()
        }
    }
}
