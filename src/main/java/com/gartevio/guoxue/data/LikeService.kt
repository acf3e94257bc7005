/*
 * Retrofit interface that posts a form-encoded like toggle for one target, given by type and id,
 * and returns the wrapped result.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** 点赞开关。 */
interface LikeService {
    @FormUrlEncoded
    @POST("Like/toggle")
    suspend fun toggleLike(
        @Field("target_type") targetType: String,
        @Field("target_id") targetId: Int,
    ): ApiResult<LikeResult>
}
