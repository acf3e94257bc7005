/*
 * Polls one task's detail in a loop and copies usable fields into Compose state holders, so
 * readers of that state see room updates. Each round fetches StudyRepo.taskDetail(taskId), writes
 * only meaningful values, then waits 7 seconds. The loop ends only when the scope stops being
 * active.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.data.WatermarkConfig
import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LiveStatusPollCoroutine(
    private val taskId: Int,
    private val status: MutableState<String>,
    private val playHls: MutableState<String>,
    private val startTime: MutableLongState,
    private val watermark: MutableState<WatermarkConfig?>,
) : suspend (CoroutineScope) -> Unit {
    /** 直播状态轮询（每 7s 一次）：更新状态、播放地址、开播时间与水印 */
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // This is checked before each fetch. Cancellation during delay ends the loop by
            // throwing.
            if (!scope.isActive) return
            val res: ApiResult<TaskContent> = StudyRepo.taskDetail(taskId)
            // A result without data skips this round, and earlier values stay until the next poll.
            res.data?.let { room ->
                status.value = if (room.status.isBlank()) status.value else room.status
                if (!room.play_hls.isBlank()) playHls.value = room.play_hls
                // A start time of 0 or less counts as unknown and is not written.
                if (room.start_time > 0L) startTime.longValue = room.start_time
                val mark = room.watermark
                if (mark != null) watermark.value = mark
            }
            delay(timeMillis = 7000L)
        }
    }
}
