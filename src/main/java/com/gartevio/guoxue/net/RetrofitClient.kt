package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ApiClientSupplier
import com.gartevio.guoxue.data.GsonProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API 的 Retrofit 客户端。
 */
object RetrofitClient {

    private val okHttp: OkHttpClient by lazy {
        ApiClientSupplier.createApiClient()
    }

    private val retrofit: Retrofit by lazy {
        createRetrofit()
    }

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(WebUrls.BASE_URL)
        .client(okHttp)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .build()
}
