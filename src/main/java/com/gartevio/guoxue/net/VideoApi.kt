/*
 * Declares Retrofit calls for open videos: paged lists by category, a single video's detail, the
 * column tree and live info, plus form-encoded POST reports for watch time and recommendation
 * clicks. It is built through VideoApiHolder against the courses host root, so its paths start
 * with openvideo/ rather than resolving under the api.php base that RetrofitClient uses.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.OvColumnsData
import com.gartevio.guoxue.data.OvLiveData
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.OvVideoPage
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call returns ApiResult; the two reporting calls use ApiResult<Any?> and so leave the
 * payload untyped.
 */
interface VideoApi {

    /** 视频课程分页列表 */
    @GET("openvideo/api_videos")
    suspend fun fetchVideos(
        @Query("cate") cate: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResult<OvVideoPage>

    /** 视频课程详情 */
    @GET("openvideo/api_video")
    suspend fun fetchVideo(
        @Query("id") id: Int,
    ): ApiResult<OvVideoDetail>

    /** 视频观看进度上报 */
    @POST("openvideo/api_watch_report")
    @FormUrlEncoded
    suspend fun reportWatchProgress(
        @Field("id") id: Int,
        @Field("visitor_id") visitorId: String,
        @Field("watch_seconds") watchSeconds: Int,
        @Field("client") client: String,
    ): ApiResult<Any?>

    /** 栏目树（root 为根栏目 ID） */
    @GET("openvideo/api_columns")
    suspend fun fetchColumns(
        @Query("root") root: Int,
    ): ApiResult<OvColumnsData>

    /** 推荐点击上报 */
    @FormUrlEncoded
    @POST("openvideo/api_recommend_click")
    suspend fun recordRecommendClick(
        @Field("id") id: Int,
        @Field("course_set_id") course_set_id: Int,
    ): ApiResult<Any?>

    /** 视频直播信息 */
    @GET("openvideo/api_live")
    suspend fun fetchLive(
        @Query("id") id: Int,
    ): ApiResult<OvLiveData>
}
