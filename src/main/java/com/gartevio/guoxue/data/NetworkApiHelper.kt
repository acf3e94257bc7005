package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.QaApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object NetworkApiHelper {
    private val api: QaApi by lazy {
        defaultHttpsProtection { QaApi::class.java }
    }

    /**
     * Failures come back as an ApiResult error instead of being thrown. Page, size and keyword may
     * be null, and are passed on to the API as given.
     */
    suspend fun fetchList(
        page: Int? = null,
        size: Int? = null,
        type: String,
        keyword: String? = null,
    ) = safeApiCall { api.list(page, size, type, keyword) }

    suspend fun <T> safeApiCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(error = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(error = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller is not reported as a data error. Keep this catch
            // before the Exception catch.
            throw e
        } catch (e: Exception) {
            ApiResult(error = "数据异常,请稍后重试")
        }
    }
}
