/*
 * Runs an API call once and turns an HttpException, an IOException or any other Exception into an
 * ApiResult with code 4 and a message for the user, while cancellation passes through unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.CouponApi
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * Shared retrofit API plus a wrapper that turns call failures into
 * error results; cancellation is rethrown.
 */
object SafeApiCall {
    val api: CouponApi by lazy { RetrofitClient.createService(CouponApi::class.java) }

    suspend fun <T> callWithRetry(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still stops the caller instead of becoming
            // an error result.
            throw e
        } catch (e: HttpException) {
            ApiResult(4, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(4, "网络连接失败,请检查网络后重试")
        } catch (e: Exception) {
            ApiResult(4, "数据异常,请稍后重试")
        }
}
