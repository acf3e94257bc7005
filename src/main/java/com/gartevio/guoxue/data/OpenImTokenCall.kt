package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * 按直播 [videoId] 请求 IM token。
 */
class OpenImTokenCall(private val videoId: Int) {
    /**
     * Exceptions from this call are not caught here and reach the caller.
     */
    suspend operator fun invoke(): ApiResult<ImTokenData> = LiveRepo.api.openImToken(videoId)

}
