package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.LiveApi
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

object LiveRepo {

    private val api: LiveApi by lazy { ServiceSupplier(ServiceSupplier.LIVE).create() }

    /**
     * Turns failures into APP_EXCEPTION results with a user-facing message. For an HTTP error the
     * message carries the status, e.g. 503 gives "网络异常(503)".
     */
    private suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(
            code = ApiResult.APP_EXCEPTION,
            message = "网络异常(${e.code()}),请稍后重试"
        )
    } catch (e: IOException) {
        ApiResult(
            code = ApiResult.APP_EXCEPTION,
            message = "网络连接失败,请检查网络后重试"
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult(
            code = ApiResult.APP_EXCEPTION,
            message = "数据异常,请稍后重试"
        )
    }
}
