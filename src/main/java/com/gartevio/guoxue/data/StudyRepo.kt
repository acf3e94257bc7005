/*
 * Wraps StudyApi calls for the course list, plan progress, task detail and play URLs, and turns
 * thrown network and parsing errors into ApiResult messages through safeCall. The course list also
 * has any missing plan, set or progress replaced with a default object before it is returned.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import com.gartevio.guoxue.net.StudyApi
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * 功能：学习仓库
 */
object StudyRepo {
    /**
     * Lazy, so the Retrofit service is built on first access and then reused.
     */
    val api: StudyApi by lazy { RetrofitClient.createService(StudyApi::class.java) }

    suspend fun fetchStudyList(): ApiResult<List<MyCourseItem>> {
        val result = safeCall { api.fetchMyCourses() }
        // Null data becomes an empty list, so callers never get a null list.
        val list = result.data ?: emptyList()
        val items = list.map {
            it.copy(
                plan = it.plan ?: MyCoursePlan(),
                set = it.set ?: MyCourseSet(),
                progress = it.progress ?: PlanProgress()
            )
        }
        return ApiResult.copyWithData(result, items)
    }

    suspend fun progress(planId: Int): ApiResult<PlanProgress> = safeCall { api.fetchPlanProgress(planId) }

    suspend fun taskDetail(taskId: Int): ApiResult<TaskContent> = safeCall { api.fetchTask(taskId) }

    suspend fun fetchPlayUrl(taskId: Int, quality: String): ApiResult<PlayUrl> =
        safeCall { api.fetchPlayUrl(taskId, quality) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch(e: HttpException) {
            val code = e.code()
            ApiResult(msg = "网络异常(" + code + "),请稍后重试")
        } catch(e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试")
        } catch(e: CancellationException) {
            throw e
        } catch(e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试")
        }
    }
}
