package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiHolder

/**
 * Suspends on the video API call, so call it from a coroutine.
 */
suspend fun fetchLiveVideo(id: Int) = ApiHolder.videoApi.fetchLiveVideo(id)
