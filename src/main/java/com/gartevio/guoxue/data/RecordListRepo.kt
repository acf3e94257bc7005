package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

object RecordListRepo {
    private val api: NoteApi by lazy {
        FullscreenServiceSupplier().create()
    }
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
        // Rethrown so cancelling the caller's coroutine propagates. It must precede the generic
        // Exception catch.
        throw e
    } catch (e: Exception) {
        ApiResult(
            code = ApiResult.APP_EXCEPTION,
            message = "数据异常,请稍后重试"
        )
    }
    /**
     * All filters are sent inside one SaveNote body. Null type, status or classifyId are passed
     * through as null, and page starts at 0 by default.
     */
    suspend fun list(
        type: Int?,
        status: Int?,
        classifyId: Int?,
        keyword: String,
        page: Int = 0
    ): ApiResult<ListData<RecordData>?> = safeCall {
        api.list(SaveNote(type = type,
            status = status,
            classifyId = classifyId,
            keyword = keyword, page = page)).invoke()
    }
}
