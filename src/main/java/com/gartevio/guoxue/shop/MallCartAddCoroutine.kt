/*
 * Captures hid, modelId and num and, when invoked, sends them to cartAdd as a no-argument suspend
 * function returning ApiResult.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

class MallCartAddCoroutine(
    private val repo: MallRepository,
    private val hid: Int,
    private val modelId: Int,
    private val num: Int,
) : suspend () -> ApiResult<Any?> {
    override suspend operator fun invoke() =
        repo.api.cartAdd(hid = hid, modelId = modelId, num = num)
}
