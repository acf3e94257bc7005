/*
 * Declares the Retrofit endpoints as suspend functions, each returning its payload wrapped in
 * ApiResult. All are GET calls except following a teacher, which is a form-encoded POST that sends
 * the id as a form field.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /** 检查 App 最新版本 */
    @GET("Index/appVersion")
    suspend fun getAppVersion(): ApiResult<AppVersionData>

    /**
     * A null page leaves the page query parameter out of the request.
     */
    @GET("Teacher/list")
    suspend fun getTeacherList(@Query("page") page: Int? = null): ApiResult<TeacherPage>

    @GET("Teacher/detail")
    suspend fun getTeacherDetail(@Query("id") id: Int): ApiResult<TeacherDetailData>

    @GET("Search/all")
    suspend fun searchAll(@Query("keyword") keyword: String): ApiResult<SearchAllData>

    @FormUrlEncoded
    @POST("Teacher/follow")
    suspend fun followTeacher(@Field("id") id: Int): ApiResult<FollowResult>

    @GET("Search/hotwords")
    suspend fun getHotwords(): ApiResult<HotwordsData>

}
