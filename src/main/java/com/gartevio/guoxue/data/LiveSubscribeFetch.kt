package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

internal suspend fun liveSubscribeFetch(videoId: Int): ApiResult<LiveSubscribeData> {
    // Returns the full envelope without unwrapping LiveSubscribeData, so callers must check it.
    return LiveRepo.api.subscribe(videoId)
}
