/*
 * Forwards the effect's arguments to loadVideo, which takes the task id, the shared load, quality,
 * URL and error states, and the start position last.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PlayQuality

/**
 * Suspend body of the video player's effect that loads the video of [taskId],
 * starting at [startAtMs].
 */
private suspend fun qualityLoadCoroutine(
    startAtMs: Long,
    taskId: Int,
    loadState: MutableState<String?>,
    quality: MutableState<String?>,
    url: MutableState<String?>,
    urlType: MutableState<String?>,
    qualities: MutableState<List<PlayQuality>?>,
    lastPosition: MutableLongState,
    pendingAutoPlay: MutableState<Boolean>,
    loadSeq: MutableIntState,
    errorText: MutableState<String?>,
) {
    // The argument order differs from this function's parameters because startAtMs moves to the
    // end, so keep it matched to loadVideo's signature when editing.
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
        startAtMs,
    )
}
