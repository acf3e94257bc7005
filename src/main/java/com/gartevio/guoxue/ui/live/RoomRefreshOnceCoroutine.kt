/*
 * Fetches the room for the task once and replaces room.value only on a successful call that
 * returns data. Otherwise the previous room stays.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.LiveRoomCall
import kotlinx.coroutines.CoroutineScope

/** 刷新直播状态。 */
class RoomRefreshOnceCoroutine(private val taskId: Int, private val room: MutableState<LiveRoom>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LiveRepo.safeCall(LiveRoomCall(taskId, null)).takeIf { it.isSuccess }?.data?.let { room.value = it }
    }

}
