/*
 * Polls the room for videoId and replaces room.value with each successful fetch. Polling starts
 * only if the status is living or not_started.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRepo
import kotlinx.coroutines.delay

suspend fun RoomStatusPollingCoroutine(
    videoId: Int,
    room: MutableState<LiveOpenRoom?>,
) {
    val status = room.value?.liveStatus
    // The status is read once, here. The loop has no exit, so it runs until its coroutine is
    // cancelled.
    if (status != "living" && status != "not_started") return
    while (true) {
        // liveStartTime counts seconds. A missing room or time counts as 0, which makes delta a
        // large negative number.
        val startAtMillis = (room.value?.liveStartTime ?: 0L) * 1000L
        val delta = startAtMillis - System.currentTimeMillis()
        // Uses a 5 s cap in the first 30 minutes after a not_started start time and 10 s
        // otherwise. For example, a start 60 s ago gives delta -60000 and a cap of 5000.
        val cap =
            if (status == "not_started" && delta <= 0 && delta > -30 * 60 * 1000L) {
                5_000L
            } else {
                10_000L
            }
        // Wait until the start time if it lies within the cap, otherwise wait the full cap.
        delay(if (delta in 1L..cap) delta else cap)

        val result = LiveRepo.openRoom(videoId)
        val fresh = if (result.isSuccess) result.data else null
        // A failed or empty fetch keeps the previous room.
        if (fresh != null) {
            room.value = fresh
        }
    }
}
