/*
 * Suspending loader for a free video. It checks the login, fetches the video detail, then starts
 * the on-demand stream, or for a live video fetches the live state and picks a live, replay or
 * message outcome. Results go out only through the passed states and the player, and error is set
 * to a message on each failing path. It must run inside a coroutine, since the fetches suspend.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.fetchLiveVideo
import com.gartevio.guoxue.data.fetchOpenVideo
import com.gartevio.guoxue.net.AuthStorage

class FreePlayLoadCoroutine(
    private val id: Int,
    private val error: MutableState<String?>,
    private val detail: MutableState<OvVideoDetail?>,
    private val liveStatus: MutableState<String>,
    private val exo: ExoPlayer,
) {
    suspend operator fun invoke() {
        if (!AuthStorage.isLoggedIn()) {
            error.value = "登录后即可观看"
            return
        }
        val r = OpenVideoRepo.safeCall { fetchOpenVideo(this.id) }
        // A failed call or missing data stops here, and an empty msg falls back to a default
        // message.
        if (!r.isSuccess || r.data == null) {
            error.value = r.msg.ifEmpty { "加载失败" }
            return
        }
        val video = r.data
        detail.value = video
        // Any kind other than live plays play_url directly, treated as HLS only when play_url_type
        // is hls.
        if (video.kind != "live") {
            loadStream(
                exo,
                error,
                video.play_url,
                video.play_url_type == "hls"
            )
            return
        }
        // liveStatus is set before the branching and becomes the empty string when the live lookup
        // returns no data.
        val live = OpenVideoRepo.safeCall { fetchLiveVideo(this.id) }.data
        liveStatus.value = live?.live_status ?: ""
        if (live == null) {
            error.value = "直播状态获取失败"
        } else if (live.live_status == "living") {
            // Prefer the HLS address; fall back to FLV when it is blank.
            val playUrl = if (live.play_hls.isNullOrBlank()) live.play_flv else live.play_hls
            loadStream(exo, error, playUrl, !live.play_hls.isNullOrBlank())
        } else if (live.live_status == "not_started") {
            error.value = "直播未开始"
        } else if (!video.play_url.isNullOrBlank()) {
            // Reached for statuses other than living and not_started: the recorded play_url is
            // played as a replay, otherwise a message is shown.
            loadStream(exo, error, video.play_url, video.play_url_type == "hls")
        } else {
            error.value = "回放整理中,请稍后再来"
        }
    }
}
