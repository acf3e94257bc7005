package com.gartevio.guoxue.data

/** 直播回放：地址、可选清晰度与默认清晰度。 */
object ReplayRepo {
    suspend fun replay(videoId: Int) = LiveRepo.safeCall { LiveRepo.api.replay(videoId) }
}
