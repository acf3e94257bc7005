/*
 * Exposes the live-stream calls (list, room, subscription and chat token), each run through
 * safeCall so failures come back as ApiResult values with code -1 and a message instead of
 * exceptions. The LiveApi service is created lazily through RetrofitClient on first use.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.LiveApi
import com.gartevio.guoxue.net.RetrofitClient
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

object LiveRepo {

    val api: LiveApi by lazy { RetrofitClient.createService(LiveApi::class.java) }

    suspend fun fetchLives(query: LiveListQuery) = safeCall { api.lives(query.range, query.date) }

    suspend fun room(videoId: Int) = safeCall { api.openRoom(videoId) }

    suspend fun subscribe(videoId: Int, subscribe: Boolean) = safeCall { liveSubscribe(videoId, subscribe) }

    /**
     * OpenImTokenCall is built with the video id and invoked at once inside the wrapper.
     */
    suspend fun chatToken(videoId: Int) = safeCall { OpenImTokenCall(videoId)() }

    /**
     * Turns failures into code -1 results with a user-facing message. For an HTTP error the
     * message carries the status, e.g. 503 gives "网络异常(503)".
     */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(
            code = -1,
            msg = "网络异常(${e.code()}),请稍后重试"
        )
    } catch (e: IOException) {
        ApiResult(
            code = -1,
            msg = "网络连接失败,请检查网络后重试"
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled coroutine stops rather than turning into a -1
        // result; this catch must come before the general Exception case.
        throw e
    } catch (e: Exception) {
        ApiResult(
            code = -1,
            msg = "数据异常,请稍后重试"
        )
    }
}
