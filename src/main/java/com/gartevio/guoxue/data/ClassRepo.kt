package com.gartevio.guoxue.data

import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.ClassApi

/**
 * 课程列表。
 */
object ClassRepo {

    /**
     * The client is created on first use, not when ClassRepo is loaded.
     */
    private val api: ClassApi by lazy { FullscreenServiceSupplier(0).create() }

    /**
     * 拉取课程列表；有数据时按 sort 升序、start_time 降序排序。
     */
    suspend fun fetchClasses(): ApiResult<EnrollingData> {
        val resp = safeCall { api.getWdkfeList() }
        // Only a result with data is sorted; error results pass through unchanged. Example: (sort
        // 1, start 5), (1, 9), (2, 3) sorts to (1, 9), (1, 5), (2, 3).
        return resp.data?.let { d ->
            val sorted = d.list.sortedWith(Comparator { a, b ->
                a.sort.compareTo(b.sort).takeIf { it != 0 }
                    ?: b.start_time.compareTo(a.start_time)
            })
            resp.copy(data = d.copy(list = sorted))
        } ?: resp
    }

    private suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: HttpException) {
            ApiResult(message = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(message = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an error result by the
            // Exception branch.
            throw e
        } catch (e: Exception) {
            ApiResult(message = "数据异常,请稍后重试")
        }
}
