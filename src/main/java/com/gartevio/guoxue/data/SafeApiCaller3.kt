/*
 * Runs a suspending API call and turns HTTP, I/O and other exceptions into an ApiResult with code
 * 400 and a user-facing message; the DiscoverApi instance is created on first access.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object SafeApiCaller3 {
    val api: DiscoverApi by lazy { RetrofitClient.createService(DiscoverApi::class.java) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(400,"网络异常(${e.code()}),请稍后重试")
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            ApiResult(400,"网络连接失败,请检查网络后重试")
        } catch (e: Exception) {
            ApiResult(400,"数据异常,请稍后重试")
        }
    }
}
