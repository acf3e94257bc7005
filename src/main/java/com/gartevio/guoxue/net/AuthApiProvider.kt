package com.gartevio.guoxue.net

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the stored session token to each API request as "Authorization: Bearer <token>". */
class AuthApiProvider : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = AuthStorage.getToken()
        val request = chain.request()
        if (token.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
