package com.gartevio.guoxue.ui.discover

/** Toggles the favorite of a video and updates the favored state. */
internal suspend fun favoriteVideoSuspend(video: com.gartevio.guoxue.data.VideoDetail, favoredDelegate: androidx.compose.runtime.MutableState<Boolean>) {
    val result = com.gartevio.guoxue.data.SafeApiCaller.safeCall(
        com.gartevio.guoxue.data.FavToggleAction(video.id, "openvideo", null),
    )
    // On failure the favored state is left as it was.
    if (result.isSuccess()) {
        // Takes the server's favored value when present. Otherwise it flips the local value, e.g.
        // false becomes true.
        favoredDelegate.value = result.data?.favored ?: !favoredDelegate.value
    }
}
