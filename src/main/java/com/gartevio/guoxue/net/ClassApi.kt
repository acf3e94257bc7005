package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ClassroomCatalogData
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingData
import retrofit2.http.GET
import retrofit2.http.Query

/** 班级（/api.php/Classroom） */
interface ClassApi {

    /** 我的班级 */
    @GET("Classroom/mine")
    suspend fun fetchMine(@Query("page") page: Int = 1): ApiResult<List<ClassroomItem>>

    /** 线下班级目录（分页） */
    @GET("Classroom/list")
    suspend fun catalog(
        @Query("page") page: Int,
        @Query("cate_id") cateId: Int,
        @Query("keyword") keyword: String?,
    ): ApiResult<ClassroomCatalogData>

    /** 招生中的班级 */
    @GET("Classroom/enrolling")
    suspend fun getWdkfeList(): ApiResult<EnrollingData>
}
