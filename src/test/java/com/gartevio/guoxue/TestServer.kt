package com.gartevio.guoxue

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.net.NetworkConfig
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
}
