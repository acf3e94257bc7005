package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LikeResult
import com.gartevio.guoxue.data.LikeToggleContinuation
import com.gartevio.guoxue.data.SafeApiCall2
import com.gartevio.guoxue.data.VideoDetail
import com.gartevio.guoxue.net.ApiResult

internal class VideoLikeLoader(
    private val video: VideoDetail,
    private val liked: MutableState<Boolean>,
    private val likeCount: MutableState<Int>,
) {
    suspend operator fun invoke() {
        val result = SafeApiCall2.safeCall(LikeToggleContinuation(video.id, "openvideo", null)) as ApiResult<*>
        // Both states change only from the server's reply. On failure or null data, liked and
        // likeCount keep their current values.
        if (result.isSuccess && result.data != null) {
            liked.value = (result.data as LikeResult).isLiked
            likeCount.value = (result.data as LikeResult).likeCount
        }
    }
}
