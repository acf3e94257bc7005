package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object ApiRequestHelper {
    private val api: FeedbackApi by lazy {
        defaultHttpsProtection { FeedbackApi::class.java }
    }

    suspend fun <T> safeApiCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            // 非 2xx 响应按状态码提示
            ApiResult(error = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            // 网络层异常
            ApiResult(error = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. It must stay above the
            // Exception catch, or it would become an error result.
            throw e
        } catch (e: Exception) {
            ApiResult(error = "数据异常,请稍后重试")
        }
    }
}
