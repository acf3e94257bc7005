/*
 * Loads one page of open videos for a year and turns HTTP, I/O and other failures into ApiResult
 * values with code -1 and a message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException

import retrofit2.HttpException

object OpenVideoRepo {

    /** 直播=12，回放=14。 */
    const val ROOT_LIVE = 12
    const val ROOT_REPLAY = 14

    suspend fun fetchPage(year: Int, pageSize: Int): ApiResult<OvVideoPage> = safeCall {
        // Always requests page 1, passing pageSize through unchanged.
        OpenVideosFetch(year, 1, pageSize)()
    }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试", code = -1)
        } catch (e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试", code = -1)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; placed before the Exception catch,
            // which would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试", code = -1)
        }
    }
}
