/*
 * Calls a remote charting service and returns its JSON root, alongside fixed lookup tables.
 * fetchPaipan builds a monthly token with a double MD5 hash and appends it and the caller's params
 * string to the endpoint. It throws PaipanException on an empty body, unparsable JSON or a non-200
 * code.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ── Paipan API ────────────────────────────────────────────────────────────────
object PaipanApi {
    /**
     * A getter, so NetworkConfig.url is evaluated again on each access.
     */
    private val BASE get() = NetworkConfig.url("https://api.example/Index/Com/")

    private val okHttp: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    fun urlEncode(s: String): String = URLEncoder.encode(s, "UTF-8")

    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val bytes = md.digest(input.toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    fun fetchPaipan(paipan: String, params: String): JsonObject {
        val stamp = SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Date())
        // The stamp holds only year and month, so the token changes only when the month does.
        val token = md5(md5(stamp) + "_YOUR_TOKEN_SALT")
        val url = "$BASE$paipan?token=$token&$params"
        val request = Request.Builder().url(url).get().build()
        // This execute call blocks, so it must run off the main thread. A null body becomes empty
        // and fails the blank check below.
        val body = okHttp.newCall(request).execute().use { it.body?.string() ?: "" }
        if (body.isBlank()) throw PaipanException("排盘服务无响应")
        val root = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            ?: throw PaipanException("排盘数据解析失败")
        if (root.getIntOrDefault("code", -1) != 200)
            throw PaipanException(root.getString("message").ifEmpty { "排盘失败" })
        return root
    }

    val QIJU = listOf("拆补法", "置闰法", "阴阳法")
    val SHICHA = listOf("使用北京时", "使用地方时+真太阳时")
    /**
     * Three rows of three keys. Every value in GUA_TO_KEY appears here, and zhong5 has no trigram.
     */
    val LAYOUT = listOf(listOf("xun4","li9","kun2"), listOf("zhen3","zhong5","dui7"), listOf("gen8","kan1","qian6"))
    val GUA_TO_KEY = mapOf("坎" to "kan1","坤" to "kun2","震" to "zhen3","巽" to "xun4","乾" to "qian6","兑" to "dui7","艮" to "gen8","离" to "li9")
    /**
     * Index 0 is empty, so index n gives the numeral for n from 1 to 9.
     */
    val CN_NUM = listOf("", "一","二","三","四","五","六","七","八","九")

    class PaipanException(message: String) : Exception(message)
}
