package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaListData
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import retrofit2.http.GET
import retrofit2.http.Query

/** 学习问答（/api.php/Qa） */
interface QaApi {

    /** 按方案查问答（plan_id 必传） */
    @GET("Qa/list")
    suspend fun fetchQaByPlan(
        @Query("plan_id") planId: Int,
        @Query("page") page: Int?,
    ): ApiResult<QaListData>

    /** 按类型、关键词查问答 */
    @GET("Qa/list")
    suspend fun list(
        @Query("page") page: Int?,
        @Query("page_size") size: Int?,
        @Query("type") type: String,
        @Query("keyword") keyword: String?,
    ): ApiResult<QaListData>

    /** 我的全部问答 */
    @GET("Qa/list")
    suspend fun fetchMyQa(
        @Query("mine") mine: Int,
        @Query("page") page: Int?,
    ): ApiResult<QaListData>

    /** 有回复的问答 */
    @GET("Qa/list")
    suspend fun fetchRepliedQa(
        @Query("replied") replied: Int,
        @Query("page") page: Int?,
    ): ApiResult<QaListData>

    /** 提问 */
    @GET("Qa/create")
    suspend fun createQa(
        @Query("plan_id") planId: Int?,
        @Query("course_set_id") courseSetId: Int?,
        @Query("title") title: String,
        @Query("content") content: String,
    ): ApiResult<QaThread>

    /** 问答详情 */
    @GET("Qa/detail")
    suspend fun fetchQaDetail(
        @Query("id") id: Int,
        @Query("page") page: Int?,
    ): ApiResult<QaDetailData>

    /** 追问 */
    @GET("Qa/reply")
    suspend fun replyQa(
        @Query("thread_id") threadId: Int,
        @Query("content") content: String,
    ): ApiResult<QaPost>
}
