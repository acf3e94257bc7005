/*
 * Restarts loading of the current task's video from the stored last playback position by handing
 * every state holder straight to loadVideo.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PlayQuality

/** 用上次播放位置调 loadVideo。 */
suspend fun reloadVideoAtLastPosition(
    lastPosition: MutableLongState,
    taskId: Int,
    loadState: MutableState<String>,
    quality: MutableState<String>,
    url: MutableState<String>,
    urlType: MutableState<String>,
    qualities: MutableState<List<PlayQuality>>,
    pendingAutoPlay: MutableState<Boolean>,
    loadSeq: MutableIntState,
    errorText: MutableState<String>
) {
    // lastPosition goes in twice: as the state holder loadVideo receives, and as its current
    // longValue, read once at call time.
    loadVideo(
        taskId, loadState, quality, url, urlType, qualities, lastPosition, pendingAutoPlay, loadSeq, errorText,
        lastPosition.longValue
    )
}
