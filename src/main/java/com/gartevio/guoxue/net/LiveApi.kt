package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ImTokenData
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.LiveSubscribeData
import com.gartevio.guoxue.data.ReplayInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 直播（/api.php/Live） */
interface LiveApi {

    /** 直播排期（range：upcoming / past） */
    @GET("Live/schedule")
    suspend fun schedule(@Query("range") range: String): ApiResult<List<LiveScheduleItem>>

    /** 预约 / 取消预约（action：sub / cancel） */
    @FormUrlEncoded
    @POST("Live/subscribe")
    suspend fun setSubscribe(@Field("id") videoId: Int, @Field("action") action: String): ApiResult<LiveSubscribeData>

    /** 直播列表：线下班答疑与公开直播（range：upcoming / past；date 可空） */
    @GET("Live/lives")
    suspend fun lives(@Query("range") range: String, @Query("date") date: String?): ApiResult<List<LiveScheduleItem>>

    /** 公开直播间 */
    @GET("Live/openRoom")
    suspend fun openRoom(@Query("id") videoId: Int): ApiResult<LiveOpenRoom>

    /** 直播回放地址与清晰度 */
    @GET("Live/replay")
    suspend fun replay(@Query("id") videoId: Int): ApiResult<ReplayInfo>

    /** 直播间货架点击上报 */
    @FormUrlEncoded
    @POST("Live/shelfClick")
    suspend fun shelfClick(@Field("room_id") roomId: Int, @Field("res_type") resType: String, @Field("res_id") resId: Int): ApiResult<Any?>

    /** 直播间聊天凭证（IM token 与群组） */
    @GET("Live/openImToken")
    suspend fun openImToken(@Query("id") videoId: Int): ApiResult<ImTokenData>

    /** 班级直播课时的聊天凭证 */
    @GET("Live/imToken")
    suspend fun imToken(@Query("task_id") taskId: Int): ApiResult<ImTokenData>

    /** 某场直播的预约状态与预约人数 */
    @GET("Live/subscribeState")
    suspend fun subscribe(@Query("id") videoId: Int): ApiResult<LiveSubscribeData>
}
