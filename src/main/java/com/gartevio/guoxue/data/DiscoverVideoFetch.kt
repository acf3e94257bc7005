package com.gartevio.guoxue.data

/** 按 id 请求发现页单集的视频数据。 */
suspend fun discoverVideoFetch(id: Int) = DiscoverRepo.api.video(id)
