/*
 * An internal suspending wrapper that runs loadLiveRoom for videoId, handing it the room, error
 * and loading states to fill in.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom

internal suspend fun RoomObserverLoadCoroutine(
    videoId: Int,
    room: MutableState<LiveOpenRoom?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    loadLiveRoom(videoId, room, error, loading)
}
