/*
 * Keeps a private safeCall that runs a suspend API block and maps HTTP, I/O and other exceptions
 * to an ApiResult holding a user-facing message, rethrowing cancellation before the generic catch
 * can absorb it.
 */
package com.gartevio.guoxue.data

import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException
import com.gartevio.guoxue.net.ApiResult

object NoteRepo {

    private suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: HttpException) {
            ApiResult(message = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(message = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult(message = "数据异常,请稍后重试")
        }
}
