package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal object SafeApiCall2 {

    private val api: LikeService by lazy(AppServiceSupplier(2))

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult("网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult("网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult("数据异常,请稍后重试")
        }
    }
}
