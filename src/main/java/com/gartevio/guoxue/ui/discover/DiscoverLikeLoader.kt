/*
 * Toggles the like status of a discover video through a safe API call and, on success, copies the
 * returned liked flag and like count into the observed states.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LikeToggleContinuation
import com.gartevio.guoxue.data.SafeApiCall2

class DiscoverLikeLoader(
    private val id: Int,
    private val likedState: MutableState<Boolean>,
    private val likeCountState: MutableState<Int>
) {
    suspend fun run() {
        val result = SafeApiCall2.safeCall(
            LikeToggleContinuation(id, "discover_video", null)
        )
        if (result.isSuccess) {
            // A successful call without data changes nothing, and both states are set together so
            // flag and count stay consistent.
            result.data?.let {
                likedState.value = it.isLiked
                likeCountState.value = it.likeCount
            }
        }
    }
}
