/*
 * Retrofit suspend endpoint that fetches the teacher wall wrapped in ApiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.GET

interface DiscoverApi {
    @GET("Discover/teachers")
    suspend fun fetchTeachers(): ApiResult<MingshiWall>
}
