package com.gartevio.guoxue.data

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.FormBody
import okhttp3.Request

/**
 * Single-responsibility action: send one divination (排盘) request to its
 * school's endpoint ([DivinationSchool.apiBaseUrl]).
 *
 * The pairs are posted as a form body. The JSON reply's `code`, `message`
 * and `content` fields are read into the result; an unparseable reply or
 * any other failure comes back as code 0 with a message.
 */
suspend fun paipanRequestAction(
    tool: DivinationSchool,
    pairs: List<Pair<String, String>>
): QimenApi.Envelope = try {
    val formBuilder = FormBody.Builder()
    pairs.forEach { (k, v) ->
        formBuilder.add(k, v)
    }
    val body = formBuilder.build()
    val request = Request.Builder()
        .url(tool.apiBaseUrl)
        .post(body)
        .build()
    val call = DaliurenRecordClient.client.newCall(request)
    // execute blocks the calling thread; use closes the response even when parsing throws.
    call.execute().use { response ->
        val text = response.body?.string() ?: ""
        val root = JsonParser.parseString(text).asJsonObject
        // A missing or non-primitive code reads as 0, the same code the failure results use.
        val code = root.get("code")?.takeIf { it is JsonPrimitive }?.asInt ?: 0
        val msg = root.get("message")?.takeIf { it is JsonPrimitive }?.asString ?: ""
        // Null when missing or not an object, so both content fields of the result are null.
        val content = root.get("content")?.takeIf { it is JsonObject }?.asJsonObject
        QimenApi.Envelope(code, msg, content, content?.toString())
    }
} catch (e: JsonParseException) {
    // Keep this catch above the general one; JsonParseException is an Exception and would
    // otherwise get the network message.
    QimenApi.Envelope(0, "\u6570\u636e\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5", null, null)
} catch (e: Exception) {
    QimenApi.Envelope(
        0,
        "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5",
        null,
        null
    )
}
