package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ClassHomework
import com.gartevio.guoxue.data.ClassRank
import com.gartevio.guoxue.data.ClassSchedule
import com.gartevio.guoxue.data.ClassroomAnnouncements
import com.gartevio.guoxue.data.ClassroomCatalogData
import com.gartevio.guoxue.data.ClassroomPublicDetail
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

    /** 公开的班级详情（招生页） */
    @GET("Classroom/publicDetail")
    suspend fun publicDetail(@Query("id") id: Int): ApiResult<ClassroomPublicDetail>

    /** 班级公告 */
    @GET("Classroom/announcements")
    suspend fun getAnnouncements(@Query("classroom_id") classroomId: Int): ApiResult<ClassroomAnnouncements>

    /** 班级课表：直播与课程 */
    @GET("Classroom/schedule")
    suspend fun fetchSchedule(@Query("classroom_id") classroomId: Int): ApiResult<ClassSchedule>

    /** 班级作业 */
    @GET("Classroom/homeworks")
    suspend fun homeworks(@Query("classroom_id") classroomId: Int, @Query("status") status: String): ApiResult<List<ClassHomework>>

    /** 班级学习排名 */
    @GET("Classroom/rank")
    suspend fun rank(@Query("classroom_id") classroomId: Int): ApiResult<ClassRank>
}
