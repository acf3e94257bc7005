/*
 * Fetches notification badge data through a lazily built service. safeCall wraps any call so that
 * HTTP, I/O and other exceptions come back as an error result carrying a message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.NotifyApi
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object NotifyRepo {
    /**
     * The service is built on first use of api, not when the object loads.
     */
    internal val api: NotifyApi by lazy { RetrofitClient.createService(NotifyApi::class.java) }

    suspend fun fetchBadge(): ApiResult<NotifyBadgeData> = api.getBadge()

    // Turns network and parsing failures into an error result; cancellation is rethrown.
    suspend fun <T> safeCall(call: suspend () -> ApiResult<T>): ApiResult<T> = try {
        call.invoke()
    } catch (e: HttpException) {
        ApiResult(msg = "网络异常(${e.code()})")
    } catch (e: IOException) {
        ApiResult(msg = "网络连接失败")
    } catch (e: CancellationException) {
        // This catch must come before the general Exception catch, or cancellation would turn into
        // an error result.
        throw e
    } catch (e: Exception) {
        ApiResult(msg = "数据异常")
    }
}
