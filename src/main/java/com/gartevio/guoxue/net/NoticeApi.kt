package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.NoticeItem
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 消息通知（/api.php/Notice）。
 */
interface NoticeApi {
    /** 分页获取通知 */
    @GET("Notice/list")
    suspend fun list(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResult<List<NoticeItem>>

    /** 标记一条已读 */
    @POST("Notice/read")
    suspend fun setRead(@Query("id") id: Int): ApiResult<Any?>

    /** 全部标记已读 */
    @POST("Notice/readAll")
    suspend fun readAll(): ApiResult<Any?>
}
