/*
 * Declares Retrofit calls for customer-service chat and the WeCom guide. Messages are polled with
 * a since value, sending and claiming post form-encoded fields, and the summary and guide config
 * are plain GETs. Every reply is wrapped in ApiResult.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.CsMessagesData
import com.gartevio.guoxue.data.CsSendData
import com.gartevio.guoxue.data.CsSummaryData
import com.gartevio.guoxue.data.WecomGuideClaim
import com.gartevio.guoxue.data.WecomGuideConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 在线客服（/api.php/Support）。
 */
interface SupportApi {

    /** 拉取 since 之后的消息 */
    @GET("Support/messages")
    suspend fun fetchMessages(
        @Query("since") since: Long,
    ): ApiResult<CsMessagesData>

    /** 发送消息 */
    @FormUrlEncoded
    @POST("Support/send")
    suspend fun sendMessage(
        @Field("content") content: String,
        @Field("source") source: String?,
    ): ApiResult<CsSendData>

    /** 客服概要 */
    @GET("Support/summary")
    suspend fun fetchSummary(): ApiResult<CsSummaryData>

    /** 企业微信引导配置 */
    @GET("wecomguide/config")
    suspend fun fetchWecomConfig(
        @Query("platform") platform: String,
    ): ApiResult<WecomGuideConfig>

    /**
     * Form-encoded POST carrying the platform, a source label and the conv_id value; the reply
     * comes back as WecomGuideClaim.
     */
    @FormUrlEncoded
    @POST("wecomguide/claim")
    suspend fun claimWecomGuide(
        @Field("platform") platform: String,
        @Field("source") source: String,
        @Field("conv_id") convId: Long,
    ): ApiResult<WecomGuideClaim>
}
