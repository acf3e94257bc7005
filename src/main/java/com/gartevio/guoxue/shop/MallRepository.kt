package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import kotlinx.coroutines.delay

// ========================================================================
// 商城数据仓库
// ========================================================================

class MallRepository {

    private val api = RetrofitClient.createService(MallApi::class.java)

    /**
     * 带自动重试的网络调用(最多两次,首次失败后等待 500ms)
     */
    suspend fun <T> call(block: suspend () -> ApiResult<T>): ApiResult<T> {
        for (i in 0..1) {
            try {
                return block()
            } catch (e: Exception) {
                // Only the first failure waits 500 ms. A second exception is swallowed and falls
                // through to the -1 result rather than propagating.
                if (i == 0) delay(500)
            }
        }
        return ApiResult(-1, "网络异常,请稍后重试", null)
    }
}
