/*
 * Posts a Daliuren interpretation request as JSON and turns every outcome, including rate limiting
 * and network errors, into a DlrAiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import com.google.gson.JsonParser
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun AiChatApi.interpret(
    user: String, query: String, conversationId: String, contentRaw: String?, mock: Boolean,
): DlrAiResult {
    val body = buildMap<String, Any> {
        put("user", user)
        // Blank query and conversation id are left out of the body rather than sent empty.
        if (query.isNotEmpty()) put("query", query)
        if (conversationId.isNotEmpty()) put("conversation_id", conversationId)
        // Content is sent only when starting a new conversation; if it does not parse, the key is
        // just omitted.
        if (conversationId.isEmpty() && !contentRaw.isNullOrEmpty()) {
            // put runs only after parsing succeeds, so a bad contentRaw never leaves a partial
            // entry.
            runCatching { put("content", JsonParser.parseString(contentRaw)) }
        }
    }
    return try {
        val req = Request.Builder()
            .url(NetworkConfig.url("https://service.example/daliuren-ai/") + if (mock) "?mock=1" else "")
            .post(gson.toJson(body).toRequestBody(json))
            .build()
        // use closes the response on both branches, including after reading the body.
        okHttp.newCall(req).execute().use { resp ->
            if (resp.code == 429) {
                // A 429 reply skips parsing the body and returns a fixed message with code 429.
                DlrAiResult(message = "今日解盘次数已用完,明天再来", code = 429)
            } else {
                parseAnswer(resp.body?.string().orEmpty())
            }
        }
    } catch (e: Exception) {
        // Any exception while building or executing the request becomes code 0.
        DlrAiResult(message = "网络连接失败,请检查网络后重试", code = 0)
    }
}
