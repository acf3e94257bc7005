package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.ApiService3
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** 统一的安全请求:HTTP/网络/其他异常 → ApiResult(kind=4)。 */
object SafeRequestRepo {
    private val api: ApiService3 by lazy { SearchApiFactory() }

    /**
     * Maps HTTP, IO and any other failure to a kind = 4 result with a user message. Cancellation
     * still propagates.
     */
    suspend fun <T> callSafely(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(message = "网络异常(${e.code()}),请稍后重试", kind = 4)
        } catch (e: IOException) {
            ApiResult(message = "网络连接失败,请检查网络后重试", kind = 4)
        } catch (e: CancellationException) {
            throw e // 协程取消必须原样抛出,不能吞
        } catch (e: Exception) {
            ApiResult(message = "数据异常,请稍后重试", kind = 4)
        }
    }
}
