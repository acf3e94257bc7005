package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.HistoryListData
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.PlayUrl
import com.gartevio.guoxue.data.TaskContent
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 班级学习（/api.php/Study）。
 */
interface StudyApi {

    /** 已加入的方案 */
    @GET("Study/mycourses")
    suspend fun fetchMyCourses(): ApiResult<List<MyCourseItem>>

    /** 加入方案 */
    @GET("Study/join")
    suspend fun joinPlan(
        @Query("plan_id") planId: Int,
    ): ApiResult<Any?>

    /** 课程进度 */
    @GET("Study/planprogress")
    suspend fun fetchPlanProgress(
        @Query("plan_id") planId: Int,
    ): ApiResult<PlanProgress>

    /** 任务内容 */
    @GET("Study/task")
    suspend fun fetchTask(
        @Query("task_id") taskId: Int,
    ): ApiResult<TaskContent>

    /** 播放地址 */
    @GET("Study/playurl")
    suspend fun fetchPlayUrl(
        @Query("task_id") taskId: Int,
        @Query("quality") quality: String,
    ): ApiResult<PlayUrl>

    /** 进度/完成上报 */
    @GET("Study/report")
    suspend fun reportProgress(
        @Query("task_id") taskId: Int,
        @Query("type") type: String,
        @Query("position") position: Long,
        @Query("duration") duration: Int,
    ): ApiResult<Any?>

    /** 观看历史分页 */
    @GET("Study/history")
    suspend fun fetchHistory(
        @Query("page") page: Int?,
    ): ApiResult<HistoryListData>

    /** 清空观看历史 */
    @POST("Study/historyClear")
    suspend fun clearHistory(): ApiResult<Unit>
}
