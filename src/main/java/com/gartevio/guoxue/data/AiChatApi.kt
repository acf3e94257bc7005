/*
 * Sends a question to a remote interpretation service and turns its JSON reply into a DlrAiResult.
 * One lazily built OkHttpClient is shared by every call, and its interceptor stamps device,
 * session and version headers on each request. sendMessage wraps the arguments in a DlrAiRequest,
 * posts them as JSON on the IO dispatcher and hands the body text to parseAnswer. A failed call
 * returns code 0 with a busy message, and an unreadable body returns code 0 with a data-error
 * message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.symevik.school.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

object AiChatApi {

    /**
     * A custom getter, so NetworkConfig.url is called again on every access rather than once.
     */
    private val BASE get() = NetworkConfig.url("https://service.example/daliuren-ai/")

    internal val gson: Gson = Gson()
    internal val json: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Built on first use only. The 180-second read timeout lets a slow reply take up to three
     * minutes, while connect and write fail after 30 seconds.
     */
    internal val okHttp: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val req = chain.request().newBuilder()
                    .header("x-device", "1")
                    .header("deviceId", AppSession.deviceId().ifBlank { "" })
                    .header("Session-ID", AppSession.sessionId().ifBlank { "" })
                    .header("Device-ID", AppSession.deviceId().ifBlank { "" })
                    .header("Device-OS", "6")
                    .header("version", BuildConfig.VERSION_NAME)
                    .header("versionCode", BuildConfig.VERSION_CODE.toString())
                    .header("User-Agent", "dalanren ai")
                    .build()
                // The interceptor runs per request, so session and device ids are read from
                // AppSession at send time and not when the client is built.
                chain.proceed(req)
            }
            .build()
    }

    suspend fun sendMessage(
        question: String,
        conversationId: String? = null,
        yanggui: String = "",
        yinggui: String = "",
    ): DlrAiResult = withContext(Dispatchers.IO) {
        val req = DlrAiRequest(
            question = question,
            conversationId = conversationId,
            yanggui = yanggui,
            yinggui = yinggui,
        )
        val body = gson.toJson(req).toRequestBody(json)
        // paysessionId is added only when AppSession returns a non-null value.
        val request = Request.Builder()
            .url(BASE + "daliuren/interpret")
            .apply { AppSession.paySessionId()?.let { header("paysessionId", it) } }
            .post(body)
            .build()

        val call = okHttp.newCall(request)
        try {
            // The HTTP status is not checked, so any body goes to parseAnswer. A missing body
            // becomes empty text, which fails the object parse there and gives the data error. use
            // closes the response.
            val resp = call.execute().use { r ->
                val text = r.body?.string().orEmpty()
                parseAnswer(text)
            }
            resp
        } catch (e: Exception) {
            DlrAiResult(code = 0, message = "当前服务繁忙，请稍后重试")
        }
    }

    /**
     * "answer" is a JSON string that is parsed a second time. If that parse fails, answer is null
     * but rawAnswer keeps the raw text. A missing code becomes 0, and an unparsable body gives
     * code 0 with a data error.
     */
    fun parseAnswer(text: String): DlrAiResult {
        return runCatching {
            val o = JsonParser.parseString(text).asJsonObject
            // answer must be a JSON primitive. A missing, null or object value gives an empty
            // string.
            val answerStr = o["answer"]?.let { (it as? JsonPrimitive)?.asString }.orEmpty()
            // Gson returns null for an empty string, so an absent answer ends up as a null
            // answerObj without throwing.
            val answerObj = runCatching { gson.fromJson(answerStr, DlrAiAnswer::class.java) }.getOrNull()
            // A code that is present but not numeric, such as "abc", makes asInt throw. The whole
            // result then falls to the getOrElse data error.
            DlrAiResult(
                code = o["code"]?.let { (it as? JsonPrimitive)?.asInt } ?: 0,
                message = o["message"]?.let { (it as? JsonPrimitive)?.asString }.orEmpty(),
                conversationId = o["conversation_id"]?.let { (it as? JsonPrimitive)?.asString }.orEmpty(),
                answer = answerObj?.takeIf { !it.isEmpty },
                rawAnswer = answerStr,
            )
        }.getOrElse {
            DlrAiResult(code = 0, message = "数据异常,请稍后重试")
        }
    }
}
