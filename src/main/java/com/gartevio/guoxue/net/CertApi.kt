/*
 * Declares Retrofit suspend calls for the user's certificate list and for one certificate's detail
 * by id, each wrapped in ApiResult.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.data.CertItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 证书接口（/api.php/Cert）：mine 我的证书、detail 证书详情。
 */
interface CertApi {
    @GET("Cert/mine")
    suspend fun fetchMyCerts(): ApiResult<List<CertItem>>

    @GET("Cert/detail")
    suspend fun fetchCertDetail(@Query("id") id: Int): ApiResult<CertDetail>
}
