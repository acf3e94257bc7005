/*
 * Posts the Daliuren query parameters as a form to one endpoint with a blocking OkHttp call on the
 * IO dispatcher, then builds a DaliurenEnvelope from the JSON reply. The top-level code and
 * message are read by hand, while the content object is decoded by Gson into DaliurenContent and
 * also kept as raw JSON text. Exceptions are not thrown to the caller: malformed JSON, a content
 * shape Gson cannot map, or any other exception all yield an envelope with code 0 and a message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.gartevio.guoxue.data.DaliurenApi.DaliurenContent
import com.gartevio.guoxue.data.DaliurenApi.DaliurenEnvelope
import com.gartevio.guoxue.data.DaliurenApi.DaliurenQikeParams

/**
 * OkHttp 直接 POST 大六壬接口，返回 [DaliurenEnvelope]。
 */
object DaliurenClient {

    private val okHttp: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    // content 是 object，Gson 直接按 [DaliurenContent] 解
    private val gson: Gson by lazy { Gson() }

    /**
     * execute() blocks the thread, which is why the whole request runs on Dispatchers.IO.
     */
    suspend fun paipan(params: DaliurenQikeParams): DaliurenEnvelope = withContext(Dispatchers.IO) {
        // The HTTP status is never checked; the body is parsed whatever it is, and a body that is
        // not a JSON object lands in the generic branch below.
        try {
            // application/x-www-form-urlencoded 体；名与值按表单规则百分号转义
            val body = FormBody.Builder().apply {
                for ((name, value) in params.toQueryParams()) {
                    add(name, value)
                }
            }.build()
            val request = Request.Builder()
                .url(NetworkConfig.url("https://service.example/daliuren/api"))
                .post(body)
                .build()
            okHttp.newCall(request).execute().use { resp ->
                val text = resp.body?.string().orEmpty()
                val json = JsonParser.parseString(text).asJsonObject
                var code = (json.get("code") as? JsonPrimitive)?.asInt ?: 0
                var message = (json.get("message") as? JsonPrimitive)?.asString.orEmpty()
                // A missing content, or one that is an array or primitive, leaves both parsed and
                // rawContent null.
                val contentEl = json.get("content") as? JsonObject
                val parsed: DaliurenContent? = contentEl?.let {
                    try {
                        gson.fromJson(it, DaliurenContent::class.java)
                    } catch (e: Exception) {
                        // 字段形状与模型对不上时不崩，置空并给明确提示。
                        Log.e("DaliurenClient", "解析 DlrContent 失败(服务端字段形状可能变了)", e)
                        message = "数据格式与当前版本对不上,请更新 App"
                        // Code is forced to 0 so a server success code cannot make the envelope
                        // look valid when content failed to decode.
                        code = 0
                        null
                    }
                }
                // contentRaw 为 content 原文；没有 content 时为 null
                val contentRaw = contentEl?.toString()
                DaliurenEnvelope(
                    code = code,
                    message = message,
                    content = parsed,
                    rawContent = contentRaw,
                )
            }
        } catch (e: JsonParseException) {
            // 响应不是合法 JSON
            DaliurenEnvelope(code = 0, message = "数据异常,请稍后重试", content = null, rawContent = null)
        } catch (e: Exception) {
            // 其余异常按网络失败处理
            DaliurenEnvelope(code = 0, message = "网络连接失败,请检查网络后重试", content = null, rawContent = null)
        }
    }
}
