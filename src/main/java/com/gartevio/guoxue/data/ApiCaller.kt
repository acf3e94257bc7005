/*
 * Runs a suspend API call and turns HTTP, I/O and any other exception into an ApiResult with code
 * -1 and a user message, but lets coroutine cancellation propagate.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.DiscoverVideoApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object ApiCaller {
    private val api: DiscoverVideoApi by lazy { SearchApiFactory.createService() }

    suspend fun <T> execute(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试", code = -1)
        } catch (e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试", code = -1)
        } catch (e: CancellationException) {
            throw e   // 协程取消需继续抛出
        } catch (e: Exception) {
            // This catch-all must stay below the CancellationException branch, or cancellation
            // would become an error result.
            ApiResult(msg = "数据异常,请稍后重试", code = -1)
        }
    }
}
