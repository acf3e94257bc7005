/*
 * Sends user feedback through a Retrofit service that is created on first use. Every call goes
 * through safeApiCall, which turns HTTP, I/O and other exceptions into an ApiResult carrying a
 * user-facing message, but lets cancellation propagate.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import android.content.Context
import android.os.Build
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object ApiRequestHelper {
    internal val api: FeedbackApi by lazy {
        RetrofitClient.createService(FeedbackApi::class.java)
    }

    /** Sends feedback of the given type, with this device's model and the app version. */
    suspend fun submitFeedback(ctx: Context, type: String, content: String): ApiResult<Any> {
        // If reading the package info fails, or versionName is null, this gives null, which is
        // then sent as an empty string.
        val version = runCatching { ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName }.getOrNull()
        return safeApiCall { api.submitFeedback(content, type, Build.MODEL, version ?: "") }
    }

    suspend fun <T> safeApiCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            // 非 2xx 响应按状态码提示
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            // 网络层异常
            ApiResult(msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation is not swallowed by the
            // generic Exception branch below.
            throw e
        } catch (e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试")
        }
    }
}
