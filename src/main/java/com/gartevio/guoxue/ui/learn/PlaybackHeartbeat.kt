/*
 * Loops every 15 seconds. While playing, it reports a heartbeat with the position in whole seconds
 * and passes that position to onPosition. Trial tasks skip the report but still get the callback.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.report
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 播放中每 15s 上报一次心跳(试看不上报),并回调当前播放秒数。
 */
internal class PlaybackHeartbeat(
    private val exo: ExoPlayer,
    private val task: TaskContent,
    private val taskId: Int,
    private val onPosition: (Long) -> Unit,
    private val isPlaying: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        // The first tick comes 15 s after start, so nothing is reported at position zero.
        delay(15_000)
        while (true) {
            if (isPlaying.value) {
                // Integer division truncates, for example 29,900 ms becomes 29.
                val sec = exo.currentPosition / 1000
                // The 15 passed with each report matches the 15 s delay between ticks.
                if (!task.is_trial) { StudyRepo.safeCall { StudyRepo.report(taskId, "heartbeat", sec, 15) } }
                onPosition(sec)
            }
            if (!scope.isActive) return
            delay(15_000)
        }
    }
}
