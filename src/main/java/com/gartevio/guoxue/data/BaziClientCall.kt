/*
 * Performs one blocking OkHttp call and turns the response envelope into an ApiResult holding a
 * code, a message and typed data. A bearer token from AuthStorage is attached when one is stored.
 * The msg field is read first, with message as the fallback. The data field is deserialised with
 * BaziClient.gson against the given reflection Type. A 401 code fires LogoutEvents.logout().
 * Parse, state and network failures all become code 0 with a fixed message, and a timeout uses
 * timeoutMsg when the caller gives one.
 */
package com.gartevio.guoxue.data

import android.util.Log
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.LogoutEvents
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.Type
import java.net.SocketTimeoutException

/** 把一次请求包成 [ApiResult]:成功取 data,失败保留服务端的 code/msg(401 触发全局登出)。 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> baziClientCall(
    builder: Request.Builder,
    client: OkHttpClient,
    timeoutMsg: String?,
    type: Type,
): ApiResult<T?> = try {
    val t = AuthStorage.getToken()
    if (t.isNotEmpty()) builder.header("Authorization", "Bearer $t")

    client.newCall(builder.build()).execute().use { resp ->
        val json = resp.body?.string().orEmpty()
        // An empty body parses to JsonNull, so asJsonObject throws IllegalStateException and the
        // call ends in the "数据异常" branch.
        val root = JsonParser.parseString(json).asJsonObject
        val c = (root.get("code") as? JsonPrimitive)?.asInt ?: 0
        var m = ((root.get("msg") ?: root.get("message")) as? JsonPrimitive)?.asString.orEmpty()
        var code = c
        // A JSON null data becomes Kotlin null without calling Gson.
        val data: T? = root.get("data")?.takeIf { it !is JsonNull }?.let {
            try {
                BaziClient.gson.fromJson(it, TypeToken.get(type)) as T?
            } catch (e: Exception) {
                // data 存在但解析失败:记日志,并给出专门的提示文案
                Log.e("BaziClient", "解析 $type 失败(服务端字段形状可能变了)", e)
                m = "数据格式与当前版本对不上,请更新 App"
                code = 0
                null
            }
        }
        // This tests the original c, not code, so a 401 still logs out even if the data parse
        // above reset code to 0.
        if (c == 401) LogoutEvents.logout()
        ApiResult(code, m, data)
    }
} catch (_: JsonParseException) {
    ApiResult(0, "数据异常,请稍后重试", null)
} catch (_: IllegalStateException) {
    ApiResult(0, "数据异常,请稍后重试", null)
} catch (_: SocketTimeoutException) {
    ApiResult(0, timeoutMsg ?: "网络连接失败,请检查网络后重试", null)
} catch (_: Exception) {
    ApiResult(0, "网络连接失败,请检查网络后重试", null)
}
