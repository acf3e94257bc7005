package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.NotifyApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object NotifyRepo {
    /**
     * The service is created on first use, not when the object loads.
     */
    private val api: NotifyApi by lazy { ApiServiceSupplier(Module.NOTIFY).create<NotifyApi>() }

    // Turns network and parsing failures into an error result; cancellation is rethrown.
    suspend fun safeCall(call: BadgeFetch): ApiResult<*> = try {
        call.invoke()
    } catch (e: HttpException) {
        ApiResult<Any?>(message = "网络异常(${e.code()})")
    } catch (e: IOException) {
        ApiResult<Any?>(message = "网络连接失败")
    } catch (e: CancellationException) {
        // Must stay before the Exception clause, or cancellation would become an error result.
        throw e
    } catch (e: Exception) {
        ApiResult<Any?>(message = "数据异常")
    }
}
