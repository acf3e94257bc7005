/*
 * Declares one GET for app recommendations by platform; unlike the other services here, its reply
 * comes in AppRecommendEnvelope, not ApiResult.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.AppRecommendEnvelope
import com.gartevio.guoxue.data.AppRecommendListData
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendApi {
    @GET("luopanapi/app-recommend")
    suspend fun fetchRecommendations(@Query("platform") platform: String): AppRecommendEnvelope<AppRecommendListData>
}
