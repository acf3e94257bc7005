package com.gartevio.guoxue.net

import android.content.Context

/**
 * 网络配置：唯一的服务器设置。
 *
 * SharedPreferences("gx_network") 的 "server_url" 有值时（例如本机的 stub 服务器 http://127.0.0.1:PORT），
 * 每个后端地址 https://HOST/path 都改为 server_url/HOST/path；未设置时沿用代码里的地址。
 */
object NetworkConfig {
    const val PREF = "gx_network"
    const val KEY_SERVER_URL = "server_url"

    @Volatile
    private var serverUrl: String? = null

    fun initialize(context: Context) {
        serverUrl = context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getString(KEY_SERVER_URL, null)?.trimEnd('/')?.takeIf { it.isNotBlank() }
    }

    /** Rewrites a backend URL of the code to the configured server; unchanged when none is set. */
    fun url(original: String): String {
        val server = serverUrl ?: return original
        return "$server/" + original.substringAfter("://")
    }
}
