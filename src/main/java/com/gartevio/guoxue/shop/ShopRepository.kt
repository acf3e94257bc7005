/*
 * Wraps shop API calls in one retry and exposes the home data as null on failure.
 */
package com.gartevio.guoxue.shop

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

public class ShopRepository {
    internal val api: ShopApi = ShopNetwork.api

    /**
     * 调用带重试：出现异常时等待后重试一次
     */
    public suspend fun <T> call(block: suspend () -> ShopResult<T>): ShopResult<T> {
        // If attempt 0 fails, it waits 500 ms; if attempt 1 fails, control reaches the fallback.
        repeat(times = 2) {
            try {
                // Any returned result, even a failed one, ends the loop.
                return block()
            } catch (e: Exception) {
                // Cancellation propagates instead of being retried.
                if (e is CancellationException) throw e
                if (it == 0) delay(500)
            }
        }
        return ShopResult(code = -1, status = "error", message = "网络异常,请稍后重试", null)
    }

    /** 首页数据；失败为 null。 */
    suspend fun fetchHome(): ShopHomeData? = call { api.getHome() }.let { if (it.isSuccess) it.data else null }
}
