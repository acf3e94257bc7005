/*
 * Retrofit interface with two suspend calls: one posts feedback as form fields, the other fetches
 * one page of the user's own feedback.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackApi {
    @FormUrlEncoded
    @POST("Feedback/submit")
    suspend fun submitFeedback(
        @Field("content") content: String,
        @Field("type") type: String,
        @Field("device") device: String,
        @Field("app_version") appVersion: String,
    ): ApiResult<Any>

    /**
     * When page is null, Retrofit leaves the page query parameter out of the request.
     */
    @GET("Feedback/mine")
    suspend fun getMyFeedback(@Query("page") page: Int?): ApiResult<FeedbackPage>
}
