/*
 * Every 8 seconds, refetches the room while it is live or not yet started. Each successful fetch
 * that returns data replaces room.value.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.LiveRoomCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 直播中/待开播时轮询刷新房间状态（开播 / 结束切换）。 */
class RoomStatusPollCoroutine(private val taskId: Int, private val room: MutableState<LiveRoom>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val status = room.value.status
        // Status is checked only on entry, so later status changes do not stop the loop.
        if (status != "living" && status != "not_started") return
        // The loop has no exit of its own. It ends only when its coroutine is cancelled, which
        // happens at the delay.
        while (true) {
            delay(8000)
            LiveRepo.safeCall(LiveRoomCall(taskId, null)).takeIf { it.isSuccess }?.data?.let { room.value = it }
        }
    }
}
