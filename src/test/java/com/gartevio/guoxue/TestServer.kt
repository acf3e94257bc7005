package com.gartevio.guoxue

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.NetworkConfig
import com.gartevio.guoxue.net.WebUrls
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import stubs.StubServer

/**
 * One local stub server for the whole test run: the app's HTTP clients keep the base URL they were
 * first built with, so every test talks to this one server. [connect] points NetworkConfig at it.
 */
object TestServer {
    val server: StubServer by lazy { StubServer.start(0) }

    fun connect(context: Context = ApplicationProvider.getApplicationContext()): StubServer {
        context.getSharedPreferences(NetworkConfig.PREF, Context.MODE_PRIVATE).edit()
            .putString(NetworkConfig.KEY_SERVER_URL, "http://127.0.0.1:${server.port()}").commit()
        NetworkConfig.initialize(context)
        return server
    }

    /** Connects, then stores the seeded account's session (logged in) or an empty one (a guest). */
    fun connectAs(loggedIn: Boolean) {
        connect()
        var token = ""
        if (loggedIn) token = post("Auth/pwdLogin", "tel" to "13800000001", "password" to "guoxue123")
        AuthStorage.saveLogin(LoginData(token = token))
    }

    /** Connects, then signs [phone] in by SMS code: a new account, whose data no other test touches. */
    fun signInNew(phone: String) {
        connect()
        OkHttpClient().newCall(Request.Builder().url(WebUrls.BASE_URL + "Auth/smsSend")
            .post(FormBody.Builder().add("phone", phone).build()).build()).execute().close()
        AuthStorage.saveLogin(LoginData(token = post("Auth/smsLogin", "phone" to phone, "code" to server.lastSmsCode(phone))))
    }

    /** Posts a login form and returns the session token it answers. */
    private fun post(path: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val body = OkHttpClient().newCall(Request.Builder().url(WebUrls.BASE_URL + path).post(form).build())
            .execute().body!!.string()
        return JSONObject(body).getJSONObject("data").getString("token")
    }
}
