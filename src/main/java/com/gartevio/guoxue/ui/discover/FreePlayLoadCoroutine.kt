package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.LiveVideoFetch
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.VideoDetail
import com.gartevio.guoxue.data.VideoFetchContinuation
import com.gartevio.guoxue.net.AuthStorage

/**
 * Loads the video detail, then starts playback or writes a message into error.
 */
class FreePlayLoadCoroutine(
    private val id: Int,
    private val error: MutableState<String?>,
    private val detail: MutableState<VideoDetail?>,
    private val liveStatus: MutableState<String?>,
    private val exo: ExoPlayer,
) {
    suspend operator fun invoke() {
        // Stops before any network call when not logged in.
        if (!AuthStorage.isLoggedIn()) {
            error.value = "登录后即可观看"
            return
        }
        val r = OpenVideoRepo.safeCall(VideoFetchContinuation(this.id, null))
        if (!r.isSuccess || r.data == null) {
            // Falls back to a generic message when the server message is empty.
            error.value = r.msg.ifEmpty { "加载失败" }
            return
        }
        val video = r.data
        detail.value = video
        // Non-live videos play playUrl directly. The HLS flag is true only for type "hls".
        if (video.kind != "live") {
            loadStream(
                exo,
                error,
                video.playUrl,
                video.playUrlType == "hls"
            )
            return
        }
        val live = OpenVideoRepo.safeCall(LiveVideoFetch(this.id, null)).data
        // Set before the branches. It becomes an empty string when the live lookup returns
        // nothing.
        liveStatus.value = live?.liveStatus ?: ""
        if (live == null) {
            error.value = "直播状态获取失败"
        } else if (live.liveStatus == "living") {
            // Prefer the HLS address; fall back to FLV when it is blank.
            val playUrl = if (live.playHls.isNullOrBlank()) live.playFlv else live.playHls
            loadStream(exo, error, playUrl, !live.playHls.isNullOrBlank())
        } else if (live.liveStatus == "not_started") {
            error.value = "直播未开始"
        } else if (!video.playUrl.isNullOrBlank()) {
            loadStream(exo, error, video.playUrl, video.playUrlType == "hls")
        } else {
            error.value = "回放整理中,请稍后再来"
        }
    }
}
