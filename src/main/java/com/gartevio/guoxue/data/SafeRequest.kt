/*
 * Keeps a lazily created CertApi Retrofit service and a safeCall helper that turns HTTP, I/O and
 * unexpected exceptions into an ApiResult carrying only a message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.CertApi
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object SafeRequest {
    val api: CertApi by lazy { RetrofitClient.createService(CertApi::class.java) }

    /** 安全请求封装：统一将 HTTP/网络/解析异常转换为可读的错误提示。 */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试")
        }
    }


}
