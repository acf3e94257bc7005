/*
 * Lazily creates one OkHttp client, one Retrofit instance and one ShopApi proxy on first use. The
 * base URL is read only once, so later NetworkConfig changes don't reach api.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.GsonProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ShopNetwork {
    private val okHttp: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ShopConfig.BASE_URL)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
    }

    val api: ShopApi by lazy { retrofit.create(ShopApi::class.java) }
}
