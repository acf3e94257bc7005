/*
 * Lazily builds the book API service and wraps each call so that HTTP and I/O failures, and any
 * other Exception, come back as an ApiResult carrying only a user-facing message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object BookRepo {
    /**
     * The service is created on first access and reused after that.
     */
    val api: BookApi by lazy { RetrofitClient.createService(BookApi::class.java) }

    /** 统一容错：网络异常返回失败提示，不让任何接口因网络问题崩溃 */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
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
