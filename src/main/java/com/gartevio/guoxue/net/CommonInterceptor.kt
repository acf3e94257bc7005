package com.gartevio.guoxue.net

import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/** A 401 from the server, as HTTP status or as the envelope's code, ends the local session. */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val code = if (response.code == 401) 401 else runCatching {
            JSONObject(response.peekBody(64 * 1024).string()).optInt("code")
        }.getOrDefault(0)
        if (code == 401) LogoutEvents.logout()
        return response
    }
}
