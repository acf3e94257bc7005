/*
 * Adds two headers to every request through OkHttp: a bearer token that is the lowercase hex MD5
 * of a fixed string joined with the current month, and a fixed app key.
 */
package com.gartevio.guoxue.shop

import okhttp3.Interceptor
import okhttp3.Response
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        // Authorization: 密钥与当月 (yyyyMM) 拼接后取 MD5 十六进制
        val month = SimpleDateFormat("yyyyMM", Locale.US).format(Date())
        val raw = "YOUR_AUTH_KEY_$month"
        val md5 = MessageDigest.getInstance("MD5")
        val digest = md5.digest(raw.toByteArray())
        // %02x gives each byte exactly two hex digits, negative bytes included, so the token is
        // always 32 characters.
        val token = digest.joinToString("") { "%02x".format(it) }
        request.header("Authorization", "Bearer $token")
        request.header("X-App-Key", "YOUR_APP_KEY")

        return chain.proceed(request.build())
    }
}
