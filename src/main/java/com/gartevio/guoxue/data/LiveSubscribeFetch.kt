package com.gartevio.guoxue.data

internal suspend fun liveSubscribeFetch(videoId: Int): DataEnvelope<LiveSubscribe> {
    // Returns the full envelope without unwrapping LiveSubscribe, so callers must check it.
    return LiveRepo.api.subscribe(videoId)
}
