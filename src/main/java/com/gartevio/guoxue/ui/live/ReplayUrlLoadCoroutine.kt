/*
 * Loads the replay play URL for the task at most once per stored outcome. It writes either the
 * resolved URL together with the server's qualities, or an error message.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayUrlContinuation
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.net.WebUrls
import kotlinx.coroutines.CoroutineScope

/**
 * 回放画质可用值以接口返回的 qualities 为准。
 * 优先请求用户当前选择，并把服务端实际 quality / qualities 写回状态。
 */
class ReplayUrlLoadCoroutine(private val taskId: Int, private val room: MutableState<LiveRoom>, private val replayUrl: MutableState<String?>, private val replayError: MutableState<String?>, private val replayQuality: MutableState<String>, private val replayQualities: MutableState<List<PlayQuality>>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val status = room.value.status
        // Once either replayUrl or replayError holds a value, later runs return at once. A stored
        // error therefore stays until something else clears it.
        if (status != "replay_ready" || replayUrl.value != null || replayError.value != null) return
        val id = taskId
        // The user's currently chosen quality is sent as the requested rate.
        val rate = replayQuality.value
        val list = StudyRepo.safeCall(PlayUrlContinuation(id, rate, null))
        val url = list.data?.url?.let { WebUrls.resolveMediaUrl(it) }
        // A successful response whose URL resolves to blank counts as a failure.
        if (list.isSuccess && !url.isNullOrBlank()) {
            replayUrl.value = url
            replayQualities.value = list.data?.qualities.orEmpty()
            // A blank or missing server quality keeps the user's selection, and a non-blank one
            // replaces it.
            val quality = list.data?.quality?.takeIf { it.isNotBlank() }
            if (quality != null) replayQuality.value = quality
        } else {
            // A blank server message falls back to the default failure text.
            replayError.value = list.msg.ifBlank { "回放地址获取失败" }
        }
    }

}
