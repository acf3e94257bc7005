/*
 * Toggles the like on an open video and copies the server's returned liked flag and like count
 * into state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.SafeApiCall2

internal class VideoLikeLoader(
    private val video: OvVideoDetail,
    private val liked: MutableState<Boolean>,
    private val likeCount: MutableState<Int>,
) {
    suspend operator fun invoke() {
        val result = SafeApiCall2.safeCall { SafeApiCall2.api.toggleLike("openvideo", video.id) }
        // On failure or null data, both states keep their current values.
        if (result.isSuccess && result.data != null) {
            liked.value = result.data.liked
            likeCount.value = result.data.like_count
        }
    }
}
