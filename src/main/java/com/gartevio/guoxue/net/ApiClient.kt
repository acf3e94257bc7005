package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.LiveSubscribeData
import java.io.IOException
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 首页数据：模块、直播课次、公开课直播与预约。失败时抛出异常，由调用方兜底。
 */
object ApiClient {
    interface Service {
        @GET("Index/homeSections")
        suspend fun homeSections(): ApiResult<List<HomeSection>>

        @GET("Live/schedule")
        suspend fun liveTasks(@Query("range") range: String): ApiResult<List<LiveScheduleItem>>

        @GET("Live/ovLives")
        suspend fun ovLives(): ApiResult<List<BannerItem>>

        @GET("Live/subscribed")
        suspend fun subscribedLives(): ApiResult<List<Int>>

        @POST("Live/subscribe")
        suspend fun liveSubscribe(@Query("id") id: Int, @Query("action") action: String): ApiResult<LiveSubscribeData>
    }

    private val api: Service by lazy { RetrofitClient.createService(Service::class.java) }

    private fun <T> ApiResult<T>.orThrow(): T =
        if (isSuccess) data ?: throw IOException("empty data") else throw IOException(msg)

    suspend fun homeSections(): List<HomeSection> = api.homeSections().orThrow()

    suspend fun liveTasks(): List<LiveScheduleItem> = api.liveTasks("upcoming").orThrow()

    suspend fun ovLives(): List<BannerItem> = api.ovLives().orThrow()

    /** 已预约的公开课直播 id → true */
    suspend fun subscribedLives(): Map<Int, Boolean> = api.subscribedLives().orThrow().associateWith { true }

    /** 预约或取消；返回最新预约人数 */
    suspend fun liveSubscribe(id: Int, subscribe: Boolean): Int =
        api.liveSubscribe(id, if (subscribe) "sub" else "cancel").orThrow().signup_cnt
}
