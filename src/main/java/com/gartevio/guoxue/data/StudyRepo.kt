package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * 功能：学习仓库
 */
object StudyRepo {
    /**
     * Built on first use, so creating the service is deferred until the first request.
     */
    private val api by lazy { ApiServiceSupplier().create() }

    suspend fun fetchStudyList(): ApiResult<List<MyCourseItem>> {
        val result = safeCall { api.getMyCourses() }
        // A null payload becomes an empty list, so callers always receive a list.
        val list = result.data ?: emptyList()
        val items = list.map {
            // Null plan, set or progress are replaced with default objects, so callers need no
            // null checks.
            it.copy(
                plan = it.plan ?: MyCoursePlan(),
                set = it.set ?: MyCourseSet(),
                progress = it.progress ?: PlanProgress()
            )
        }
        return result.copyWithData(items)
    }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch(e: HttpException) {
            val code = e.code()
            ApiResult("网络异常(" + code + "),请稍后重试")
        } catch(e: IOException) {
            ApiResult("网络连接失败,请检查网络后重试")
        } catch(e: CancellationException) {
            // Rethrown before the general Exception catch so coroutine cancellation is not turned
            // into an error result.
            throw e
        } catch(e: Exception) {
            ApiResult("数据异常,请稍后重试")
        }
    }
}
