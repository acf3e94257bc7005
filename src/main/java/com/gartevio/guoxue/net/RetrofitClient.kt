package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.GsonProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * API 的 Retrofit 客户端。
 */
object RetrofitClient {

    private val okHttp: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AuthApiProvider())
            .addInterceptor(CommonInterceptor())
            .addInterceptor { chain ->
                // NetworkConfig can point at another server after the services were built (the tests
                // start a stub server each): requests follow the base URL set now.
                val req = chain.request()
                val built = retrofit.baseUrl().toString()
                val now = WebUrls.BASE_URL
                val url = req.url.toString()
                chain.proceed(
                    if (built == now || !url.startsWith(built)) req
                    else req.newBuilder().url(now + url.removePrefix(built)).build(),
                )
            }
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        createRetrofit()
    }

    @JvmStatic
    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    @JvmStatic
    fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(WebUrls.BASE_URL)
        .client(okHttp)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .build()
}
