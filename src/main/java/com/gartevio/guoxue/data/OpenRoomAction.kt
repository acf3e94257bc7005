package com.gartevio.guoxue.data

/**
 * Single-responsibility action: open the live room for a video.
 */
suspend fun openRoomAction(videoId: Int) =
    LiveRepo.api.openRoom(videoId)
