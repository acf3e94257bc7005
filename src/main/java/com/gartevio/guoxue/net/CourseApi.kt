package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.CourseListData
import retrofit2.http.GET
import retrofit2.http.Query

/** 课程接口（/api.php/Course） */
interface CourseApi {

    /** 课程列表（分类 id、名称、分页；all 为全部） */
    @GET("Course/list")
    suspend fun getCourseList(
        @Query("id") id: Int?,
        @Query("name") name: String,
        @Query("page") page: Int?,
        @Query("all") all: Boolean,
    ): ApiResult<CourseListData>

    /** 课程分类 */
    @GET("Course/categories")
    suspend fun categories(): ApiResult<List<Category>>

    /** 搜索课程（关键词、分页、分类） */
    @GET("Course/search")
    suspend fun searchCourse(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("cate_id") cateId: Int?,
    ): ApiResult<CourseListData>

    /** 课程详情 */
    @GET("Course/detail")
    suspend fun detail(@Query("id") id: Int): ApiResult<CourseDetail>

    /** 课程目录 */
    @GET("Course/catalog")
    suspend fun catalog(@Query("plan_id") planId: Int): ApiResult<CourseCatalog>

    /** 收藏课程 */
    @GET("Fav/add")
    suspend fun addFav(@Query("course_set_id") courseSetId: Int): ApiResult<Any?>

    /** 取消收藏 */
    @GET("Fav/remove")
    suspend fun removeFav(@Query("course_set_id") courseSetId: Int): ApiResult<Any?>
}
