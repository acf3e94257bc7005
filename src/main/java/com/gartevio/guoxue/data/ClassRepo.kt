/*
 * Fetches course lists through one lazily created Retrofit service. fetchClasses and classes run
 * inside safeCall, which turns HTTP, I/O and other exceptions into an ApiResult carrying only a
 * user message, while cancellation is rethrown; getMyClasses calls the service directly, so its
 * exceptions reach the caller.
 */
package com.gartevio.guoxue.data

import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.ClassApi
import com.gartevio.guoxue.net.RetrofitClient

/**
 * 课程列表。
 */
object ClassRepo {

    val api: ClassApi by lazy { RetrofitClient.createService(ClassApi::class.java) }

    /**
     * 拉取课程列表；有数据时按 sort 升序、start_time 降序排序。
     */
    suspend fun fetchClasses(): ApiResult<EnrollingData> {
        val resp = safeCall { api.getWdkfeList() }
        // A null data, as in any safeCall failure result, returns resp unchanged; otherwise items
        // sort by sort ascending, then start_time descending, so sort 1 with start_time 9 precedes
        // sort 1 with start_time 5.
        return resp.data?.let { d ->
            val sorted = d.list.sortedWith(Comparator { a, b ->
                a.sort.compareTo(b.sort).takeIf { it != 0 }
                    ?: b.start_time.compareTo(a.start_time)
            })
            resp.copy(data = d.copy(list = sorted))
        } ?: resp
    }

    suspend fun classes(request: ClassListRequest): ApiResult<ClassroomCatalogData> =
        safeCall { api.catalog(request.page, request.cateId, request.keyword) }

    suspend fun getMyClasses(page: Int): ApiResult<List<ClassroomItem>> = api.fetchMine(page)

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: HttpException) {
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This branch must stay above the generic Exception catch, or cancellation would be
            // swallowed as a data error.
            throw e
        } catch (e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试")
        }
}
