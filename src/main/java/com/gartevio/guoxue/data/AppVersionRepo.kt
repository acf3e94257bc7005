/*
 * Fetches the Android recommendation list through a lazily built Retrofit service and turns
 * network failures into an envelope that carries only a user-facing message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.RecommendApi
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import retrofit2.HttpException

object AppVersionRepo {
    private val api: RecommendApi by lazy {
        RetrofitClient.createService(RecommendApi::class.java)
    }

    suspend fun fetchAppVersion(): AppRecommendEnvelope<AppRecommendListData> {
        return try {
            api.fetchRecommendations("android")
        } catch (e: IOException) {
            AppRecommendEnvelope(message = "网络连接失败,请检查网络后重试")
        } catch (e: HttpException) {
            // HTTP errors put their status code into the message, and any other exception
            // propagates to the caller.
            AppRecommendEnvelope(message = "网络异常(${e.code()}),请稍后重试")
        }
    }
}
