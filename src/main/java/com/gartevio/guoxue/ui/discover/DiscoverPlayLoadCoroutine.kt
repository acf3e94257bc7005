/*
 * Loads a discover video's detail, then its play address, and hands that address to an ExoPlayer.
 * The detail request fills the detail, like and like-count states; the address request fills the
 * quality list and selected quality. Either request failing writes a message to the error state
 * and returns before the player is touched.
 */
package com.gartevio.guoxue.ui.discover

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.ApiCaller
import com.gartevio.guoxue.data.DiscoverVideoDetail
import com.gartevio.guoxue.data.DiscoverVideoFetch
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayUrlFetch

class DiscoverPlayLoadCoroutine(
    private val id: Int,
    private val exo: ExoPlayer,
    private val detailState: MutableState<DiscoverVideoDetail?>,
    private val likedState: MutableState<Boolean>,
    private val likeCountState: MutableState<Int>,
    private val errorState: MutableState<String?>,
    private val qualityState: MutableState<String?>,
    private val qualitiesState: MutableState<List<PlayQuality>>
) {
    suspend fun run() {
        val detailResult = ApiCaller.execute(
            DiscoverVideoFetch(id, null)
        )
        // Success with null data counts as failure; the server message is shown, or a fixed
        // load-failure text when it is empty.
        if (!detailResult.isSuccess || detailResult.data == null) {
            errorState.value = detailResult.msg.ifEmpty { "加载失败" }
            return
        }
        detailState.value = detailResult.data
        likedState.value = detailResult.data.isLiked
        likeCountState.value = detailResult.data.likeCount

        val urlResult = ApiCaller.execute(
            PlayUrlFetch(id, qualityState.value, null)
        )
        val playData = urlResult.data
        val url = playData?.url ?: ""
        // A missing or blank url is handled like a failed request, with a fixed no-address text as
        // fallback.
        if (!urlResult.isSuccess || url.isBlank()) {
            errorState.value = urlResult.msg.ifEmpty { "暂无播放地址" }
            return
        }
        qualitiesState.value = playData?.qualities ?: emptyList()
        // A blank quality in the response keeps the previously selected value.
        playData?.quality?.let { if (!it.isBlank()) qualityState.value = it }

        // urlType 为 hls 时显式指定 HLS 的 MIME 类型
        val mime = if (playData?.urlType == "hls") "application/x-mpegURL" else null
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setMimeType(mime)
            .build()
        exo.r(mediaItem)
        exo.f()
        exo.H()
    }
}
