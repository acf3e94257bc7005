/*
 * Retrofit suspend endpoints for the membership plans and the caller's own membership.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.GET

interface MemberApi {
    @GET("Member/plans")
    suspend fun fetchPlans(): ApiResult<MemberPlansData>

    @GET("Member/mine")
    suspend fun fetchMine(): ApiResult<MemberMine?>
}
