package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 发现页视频：详情与收藏（点赞走 [LikeService]）。 */
interface DiscoverVideoApi {
    @GET("Discover/video")
    suspend fun video(@Query("id") id: Int): ApiResult<DiscoverVideoDetail>

    @FormUrlEncoded
    @POST("Discover/favorite")
    suspend fun setFavorited(@Field("id") id: Int, @Field("fav") fav: Int): ApiResult<FavResult>
}
