package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.FavListData
import com.gartevio.guoxue.data.FavResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 课程收藏（/api.php/Fav）：list 我的收藏，add/remove 按课程 course_set_id，toggleFav 按目标类型与 id 切换。 */
interface ApiService2 {
    @GET("Fav/list")
    suspend fun list(@Query("page") page: Int): ApiResult<FavListData>

    @FormUrlEncoded
    @POST("Fav/add")
    suspend fun add(@Field("course_set_id") courseSetId: Int): ApiResult<FavResult>

    @FormUrlEncoded
    @POST("Fav/remove")
    suspend fun remove(@Field("course_set_id") courseSetId: Int): ApiResult<FavResult>

    @FormUrlEncoded
    @POST("Fav/toggle")
    suspend fun toggleFav(@Field("target_type") targetType: String, @Field("target_id") targetId: Int): ApiResult<FavResult>
}
