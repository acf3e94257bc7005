package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavToggleAction
import com.gartevio.guoxue.data.SafeApiCaller
import com.gartevio.guoxue.data.VideoDetail

/**
 * Sends the "openvideo" favourite request for the track and updates `favored` from the response.
 * When the call succeeds without data, the local flag is flipped.
 *
 * @property track the current VideoDetail track
 * @property favoredDelegate MutableState<Boolean> for the favorite toggle
 */
class FavoriteSyncCoroutine(
    private val track: VideoDetail,
    private val favoredDelegate: MutableState<Boolean>,
) {
    suspend fun invoke(): Unit {
        val result = SafeApiCaller.safeCall(
            FavToggleAction(track.id, "openvideo", null)
        )
        // A failed call leaves favored untouched, so the toggle keeps showing the state it had
        // before the request.
        if (result.isSuccess) {
            val favResult = result.getOrNull()
            // A returned result overrides the local value. The local flip below is only used when
            // the call succeeds without data.
            if (favResult != null) {
                favoredDelegate.value = favResult.favored
            } else {
                favoredDelegate.value = !favoredDelegate.value
            }
        }
    }
}
