package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Request
import java.net.URLEncoder

/**
 * Fetches the 原文 entries for [names] from the `<tool>/yuanwen` endpoint.
 * Returns an empty list for no names, the `content.list` entries when `code` is 200,
 * and null otherwise or on any error.
 */
suspend fun fetchYuanwen(names: List<String>, tool: com.gartevio.guoxue.data.DivinationSchool): List<JsonObject>? {
    if (names.isEmpty()) return emptyList()
    // Names are joined with commas before encoding, so ["a","b"] is sent as "a%2Cb".
    val encoded = URLEncoder.encode(
        names.joinToString(","),
        "UTF-8"
    )
    val url = NetworkConfig.url("https://app.service.example/${tool.key}/yuanwen?names=$encoded")
    return try {
        val request = Request.Builder()
        request.url(url)
        request.method("GET", null)
        val response = DaliurenRecordClient.client
            .newCall(request.build()).execute()
        response.use { r ->
            val text = r.body?.string()
                ?: ""
            val root = JsonParser.parseString(text).asJsonObject
            // A missing `code` reads as 0, so the result is null.
            if (root.getIntOrDefault("code", 0) != 200) null
            else {
                val content = root.getObject("content")
                val list = content.getArray("list")
                list.toMapList()
            }
        }
    } catch (e: Exception) {
        // Network, parse and field-lookup errors all come back as null, never as an empty list.
        null
    }
}
