/*
 * Toggles the favorite flag of a discover video through a safe API call and updates the favored
 * state only when the call succeeds.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavToggleAction
import com.gartevio.guoxue.data.SafeApiCaller

class DiscoverFavoriteLoader(
    private val id: Int,
    private val favoredState: MutableState<Boolean>
) {
    suspend fun run() {
        val result = SafeApiCaller.safeCall(
            FavToggleAction(id, "discover_video", null)
        )
        if (result.isSuccess) {
            val data = result.data
            // With no favored flag in the response, the local value is flipped instead.
            favoredState.value = data?.favored ?: !favoredState.value
        }
    }
}
