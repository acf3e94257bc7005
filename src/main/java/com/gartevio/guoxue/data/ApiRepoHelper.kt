/*
 * Wraps a suspending API call so that HTTP errors, I/O failures and other exceptions become an
 * ApiResult carrying only a Chinese user message, while coroutine cancellation still propagates.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** 网络调用安全包装 */
internal object ApiRepoHelper {
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch, or cancellation would be swallowed
            // and turned into an error result.
            throw e // 不吞协程取消
        } catch (e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试")
        }
    }
}
