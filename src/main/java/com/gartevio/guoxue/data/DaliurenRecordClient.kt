package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.LogoutEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 详情用裸 OkHttp 请求，手动解析 JSON：
 *  - content 解析失败 → code 置 0，提示更新 App
 *  - content 里的 result / input / ai 以原始 JSON 字符串返回
 */
object DaliurenRecordClient {

    /**
     * Never throws for request or parse failures: every such failure becomes code 0 with a
     * message, and parse errors get a different message from network errors.
     */
    suspend fun detail(id: Int): DaliurenRecordDetail = withContext(Dispatchers.IO) {
        try {
            val req = Request.Builder()
                .url(NetworkConfig.url("https://service.example/daliuren/record/detail?id=$id"))
                .get()
            val token = AuthStorage.getToken()
            // The Authorization header is sent only when a token is stored, so the request can go
            // out without auth.
            if (token.isNotEmpty()) req.header("Authorization", "Bearer $token")
            ApiClient.getOkHttp().newCall(req.build()).execute().use { resp ->
                val text = resp.body?.string().orEmpty()
                parse(text)
            }
        } catch (e: JsonParseException) {
            DaliurenRecordDetail(ApiResponse(0, "数据异常,请稍后重试", null), null, null, null)
        } catch (e: IllegalStateException) {
            // 根节点不是 object 时 asJsonObject 抛
            DaliurenRecordDetail(ApiResponse(0, "数据异常,请稍后重试", null), null, null, null)
        } catch (e: Exception) {
            DaliurenRecordDetail(ApiResponse(0, "网络连接失败,请检查网络后重试", null), null, null, null)
        }
    }

    private fun parse(text: String): DaliurenRecordDetail {
        val root = JsonParser.parseString(text).asJsonObject
        // A missing or non-primitive code is read as 0.
        val code = (root.get("code") as? JsonPrimitive)?.asInt ?: 0

        var message = (root.get("message") as? JsonPrimitive)?.asString ?: ""

        val contentObj = root.get("content") as? JsonObject

        // content 解析失败时返回给调用方的 code
        var responseCode = code
        // If the content cannot be decoded, content becomes null, code is forced to 0 and the
        // message asks for an app update. The raw result, input and ai below are still extracted.
        val content: DlrRecordItem? = contentObj?.let { c ->
            try {
                ApiClient.getGson().fromJson(c, DlrRecordItem::class.java)
            } catch (e: Exception) {
                Log.e("DlrRecordClient", "解析 DlrRecordItem 失败(服务端字段形状可能变了)", e)
                message = "数据格式与当前版本对不上,请更新 App"
                responseCode = 0
                null
            }
        }

        // Kept as raw JSON text only when the field is an object; arrays, primitives and JSON null
        // give null.
        val resultObj = contentObj?.get("result")
            ?.takeIf { it.isJsonObject }?.toString()
        val inputObj = contentObj?.get("input")
            ?.takeIf { it.isJsonObject }?.toString()
        val aiObj    = contentObj?.get("ai")
            ?.takeIf { it.isJsonObject }?.toString()
        // Uses the server code, not responseCode, so a 401 logs out even when content failed to
        // decode.
        if(code==401)LogoutEvents.logout();

        return DaliurenRecordDetail(
            response  = ApiResponse(responseCode, message, content),
            resultObj = resultObj,
            inputObj  = inputObj,
            aiObj     = aiObj
        )
    }


}
