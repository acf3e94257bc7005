/*
 * Runs API calls and turns HTTP, I/O and any other exceptions into code-4 results with user-facing
 * messages. Coroutine cancellation is rethrown rather than converted.
 */
package com.gartevio.guoxue.data

/**
 * 安全API调用包装器
 */
object SafeApiCaller {
    /**
     * Created through RetrofitClient on first access.
     */
    val api: com.gartevio.guoxue.net.ApiService2 by lazy { com.gartevio.guoxue.net.RetrofitClient.createService(com.gartevio.guoxue.net.ApiService2::class.java) }

    suspend fun <T> safeCall(block: suspend () -> com.gartevio.guoxue.net.ApiResult<T>): com.gartevio.guoxue.net.ApiResult<T> {
        return try {
            block()
        } catch (e: retrofit2.HttpException) {
            com.gartevio.guoxue.net.ApiResult(4, "网络异常(${e.code()}),请稍后重试")
        } catch (e: java.io.IOException) {
            com.gartevio.guoxue.net.ApiResult(4, "网络连接失败,请检查网络后重试")
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so the coroutine still cancels instead of reporting a failure result.
            throw e
        } catch (e: Exception) {
            com.gartevio.guoxue.net.ApiResult(4, "数据异常,请稍后重试")
        }
    }
}
