/*
 * Runs a suspend API call and turns HTTP, I/O or other exceptions into an ApiResult that carries a
 * user-facing message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.ApiService
import java.util.concurrent.CancellationException

// ——— 安全 API 调用封装 ———
object SafeApiCaller2 {
    private val api: ApiService by lazy { ApiServiceSupplier.create() }

    /**
     * Cancellation is caught before the general Exception case so that it is rethrown and never
     * turned into an error result.
     */
    suspend fun safeCall(block: suspend () -> ApiResult<*>): ApiResult<*> = try { block() }
        catch (e: retrofit2.HttpException) { ApiResult<Any>("网络异常(${e.code()}),请稍后重试") }
        catch (e: java.io.IOException) { ApiResult<Any>("网络连接失败,请检查网络后重试") }
        catch (e: CancellationException) { throw e }
        catch (e: Exception) { ApiResult<Any>("数据异常,请稍后重试") }
}
