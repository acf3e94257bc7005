/*
 * Sends an authenticated request and always returns an ApiResponse instead of throwing. A Bearer
 * token is added when one is stored, then the JSON body is split into code, message and content,
 * with content decoded by the client's gson into the given type.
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
import java.lang.reflect.Type

/**
 * 手写 gson 路线解析响应:字段遇 JSON null 跳过,content 形状不符时返回提示而不抛异常.
 */
suspend fun DaliurenRecordCall(
    builder: okhttp3.Request.Builder,
    type: Type,
): ApiResponse<Any?> {
    return try {
        val tok = AuthStorage.getToken()
        if (tok.isNotEmpty()) builder.addHeader("Authorization", "Bearer $tok")
        val call = DaliurenRecordClient.client.newCall(builder.build())
        val resp = call.execute()
        // A missing body becomes an empty string, which cannot give a JSON object and ends in a
        // data-error branch below.
        val raw = resp.use { it.body?.string() ?: "" }
        val obj = JsonParser.parseString(raw).asJsonObject
        // A missing code reads as 0, the same code every failure returns.
        val code = (obj.get("code") as? JsonPrimitive)?.asInt ?: 0
        var message = (obj.get("message") as? JsonPrimitive)?.asString ?: ""
        var resultCode = code
        val content: Any? = try {
            val e = obj.get("content")
            if (e == null || e is JsonNull) null
            else DaliurenRecordClient.gson.fromJson(e, TypeToken.get(type))
        } catch (ex: Exception) {
            // content 形状与 App 模型不兼容时不让 gson 异常冒出来,返回 code=0 + 更新提示.
            Log.e("DlrRecordClient", "解析 $type 失败(服务端字段形状可能变了)", ex)
            message = "数据格式与当前版本对不上,请更新 App"
            resultCode = 0
            null
        }
        // Checks the server's code, not resultCode, so a 401 logs out even when content failed to
        // decode.
        if (code == 401) LogoutEvents.logout()
        ApiResponse(code = resultCode, message = message, content = content)
    } catch (e: JsonParseException) {
        ApiResponse(code = 0, message = "数据异常,请稍后重试", content = null)
    } catch (e: IllegalStateException) {
        ApiResponse(code = 0, message = "数据异常,请稍后重试", content = null)
    } catch (e: Exception) {
        ApiResponse(code = 0, message = "网络连接失败,请检查网络后重试", content = null)
    }
}
