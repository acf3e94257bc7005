package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** 统一的安全请求:HTTP/网络/其他异常 → 带提示的失败 ApiResult。 */
object SafeRequestRepo {
    /**
     * Maps HTTP, IO and any other failure to a failed result with a user message. Cancellation
     * still propagates.
     */
    suspend fun <T> callSafely(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            throw e // 协程取消必须原样抛出,不能吞
        } catch (e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试")
        }
    }
}
