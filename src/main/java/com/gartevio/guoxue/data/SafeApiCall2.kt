/*
 * Holds a lazily built LikeService and a wrapper that turns exceptions thrown by a request into
 * ApiResult failures with code -1 and a message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal object SafeApiCall2 {

    val api: LikeService by lazy { RetrofitClient.createService(LikeService::class.java) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(-1, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(-1, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult(-1, "数据异常,请稍后重试")
        }
    }
}
