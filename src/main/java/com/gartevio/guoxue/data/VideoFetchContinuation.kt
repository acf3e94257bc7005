package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.VideoApiHolder

// --- 视频 ---
suspend fun fetchOpenVideo(id: Int): ApiResult<OvVideoDetail> =
    VideoApiHolder.api.fetchVideo(id)
