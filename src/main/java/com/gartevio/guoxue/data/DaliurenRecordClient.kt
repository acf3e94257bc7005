/*
 * Wraps the daliuren record endpoints: saving groups, notes and records, listing notes, groups and
 * the project tree, and fetching one record's detail. The list and save calls go through
 * requestGet or post, which run the call on the IO dispatcher and let Gson read the body into an
 * ApiResponse of the wanted type through envelope. The detail call builds its own request with a
 * bearer token and reads the JSON by hand in parse. That path returns the record together with the
 * raw JSON text of its result, input and ai parts, and turns every caught failure into a code 0
 * response. All calls share one lazily built OkHttpClient and one Gson instance.
 */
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import app.painter.BaziApiFactory

/**
 * 详情用裸 OkHttp 请求，手动解析 JSON：
 *  - content 解析失败 → code 置 0，提示更新 App
 *  - content 里的 result / input / ai 以原始 JSON 字符串返回
 */
object DaliurenRecordClient {
    /**
     * Being a getter, the base address is computed again through NetworkConfig.url on every access
     * rather than fixed once.
     */
    private val BASE get() = NetworkConfig.url("https://app.example/daliuren/record/")
    
    /**
     * Built from BaziApiFactory on first use, then reused by every request here, detail included.
     */
    val client: OkHttpClient by lazy { BaziApiFactory.createHttpClient() }
    val gson = Gson()
    private val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    suspend fun <T> requestGet(
        path: String, 
        type: Type, 
        params: Map<String, Any?>
    ): ApiResponse<T> {
        val url = "$BASE$path"
        // Entries are joined as key=value with & in map order, using each value's string form, so
        // record_id 7 gives ?record_id=7 and a null value is written as the text null; an empty
        // map adds no query at all.
        val query = if (params.isEmpty()) "" else "?" + params.entries.joinToString("&") { "${it.key}=${it.value}" }
        
        val builder = Request.Builder()
        builder.url("$url$query")
        builder.method("GET", null)
        
        // Execute the request off the main thread and parse the body into the requested type
        return withContext(Dispatchers.IO) {
            // use closes the response once the body has been read; exceptions from execute or Gson
            // reach the caller, unlike in detail.
            client.newCall(builder.build()).execute().use { response ->
                gson.fromJson<ApiResponse<T>>(response.body?.string(), envelope(type))
            }
        }
    }

    suspend fun <T> post(
        path: String, 
        type: Type, 
        params: Map<String, Any?>
    ): ApiResponse<T> {
        val url = "$BASE$path"
        val builder = Request.Builder()
        builder.url(url)
        // The whole map becomes one JSON object, so JsonElement values put in by save are nested
        // as JSON rather than quoted strings.
        val json = gson.toJson(params)
        builder.method("POST", json.toRequestBody(JSON))
        
        // Execute the request off the main thread and parse the body into the requested type
        return withContext(Dispatchers.IO) {
            client.newCall(builder.build()).execute().use { response ->
                gson.fromJson<ApiResponse<T>>(response.body?.string(), envelope(type))
            }
        }
    }

    /** A bare content type (the DaliurenRecordClient*Type tokens) is read inside the envelope. */
    private fun envelope(type: Type): Type =
        if ((type as? ParameterizedType)?.rawType == ApiResponse::class.java) type
        else TypeToken.getParameterized(ApiResponse::class.java, type).type

    suspend fun groupSave(id: Int?, name: String): ApiResponse<MutableMap<String, Any>> {
        val p = mutableMapOf<String, Any?>("name" to name)
        // The id key is added only when given, so the body is either {name} or {name, id}.
        if (id != null) p["id"] = id
        return post("group-save", object : TypeToken<ApiResponse<MutableMap<String, Any>>>() {}.type, p)
    }

    suspend fun noteSave(
        id: Int? = null, 
        recordId: Int? = null, 
        content: String
    ): ApiResponse<DlrRecordItem> {
        // Content is cut to its first 5000 characters; id and record_id are sent only when
        // non-null.
        val p = mutableMapOf<String, Any?>("content" to content.take(5000))
        if (id != null) p["id"] = id
        if (recordId != null) p["record_id"] = recordId
        return post("note-save", object : TypeToken<ApiResponse<DlrRecordItem>>() {}.type, p)
    }

    suspend fun notes(recordId: Int): ApiResponse<DlrRecordNotes> {
        // The record id goes into the query as text, and the bare notes type token is wrapped in
        // ApiResponse by envelope.
        return requestGet(
            "notes",
            DaliurenRecordClientNotesType().type,
            mapOf("record_id" to recordId.toString())
        )
    }

    suspend fun groups(): ApiResponse<DlrRecordGroups> {
        return requestGet("groups", DaliurenRecordClientGroupsType().type, emptyMap())
    }

    suspend fun lpProjects(): ApiResponse<ProjectTree> {
        return requestGet("lp-projects", DaliurenRecordClientLpProjectsType().type, emptyMap())
    }

    suspend fun save(
        id: Int? = null,
        title: String? = null,
        event: String? = null,
        mode: String? = null,
        groupId: Int? = null,
        summary: String? = null,
        input: String? = null,
        result: String? = null,
        ai: String? = null,
        projectId: Int? = null,
        projectDefault: Boolean = false,
        paipanType: String = "daliuren"
    ): ApiResponse<DlrRecordItem> {
        val p = mutableMapOf<String, Any?>()
        // paipan_type is sent only when no id is given, so paipanType has no effect when an id is
        // passed.
        if (id != null) p["id"] = id else p["paipan_type"] = paipanType
        
        // Title is cut to 64 characters and event to 255; every null argument is left out of the
        // body.
        title?.let { p["title"] = it.take(64) }
        event?.let { p["event"] = it.take(255) }
        mode?.let { p["mode"] = it }
        groupId?.let { p["group_id"] = it }
        
        // A project id takes precedence over projectDefault, so project_default=1 is sent only
        // when there is no project id and the flag is true.
        if (projectId != null) {
            p["project_id"] = projectId
        } else if (projectDefault) {
            p["project_default"] = 1
        }
        
        // Raw JSON texts are embedded as JSON; unparsable ones are skipped
        summary?.let { runCatching { p["summary"] = JsonParser.parseString(it) } }
        // Each text that fails to parse is skipped on its own, because runCatching swallows the
        // error, and the remaining fields are still sent.
        input?.let { runCatching { p["input"] = JsonParser.parseString(it) } }
        result?.let { runCatching { p["result"] = JsonParser.parseString(it) } }
        ai?.let { runCatching { p["ai"] = JsonParser.parseString(it) } }
        
        return post("save", object : TypeToken<ApiResponse<DlrRecordItem>>() {}.type, p)
    }

    /**
     * The three raw fields hold compact JSON text of content.result, input and ai, each null when
     * missing or not an object.
     */
    data class DlrRecordDetail(
        val resp: ApiResponse<DlrRecordItem?>,
        val resultRaw: String?, 
        val inputRaw: String?, 
        val aiRaw: String?
    )


    suspend fun detail(id: Int): DlrRecordDetail = withContext(Dispatchers.IO) {
        try {
            val req = Request.Builder()
                .url(NetworkConfig.url("https://service.example/daliuren/record/detail?id=$id"))
                .get()
            // The Authorization header is added only when a token is stored.
            val token = AuthStorage.getToken()
            if (token.isNotEmpty()) req.header("Authorization", "Bearer $token")
            client.newCall(req.build()).execute().use { resp ->
                val text = resp.body?.string().orEmpty()
                parse(text)
            }
        } catch (e: JsonParseException) {
            // Catch order matters: JSON errors and the IllegalStateException below give the data
            // error message, and any later failure gives the network message.
            DlrRecordDetail(ApiResponse(0, "数据异常,请稍后重试", null), null, null, null)
        } catch (e: IllegalStateException) {
            // 根节点不是 object 时 asJsonObject 抛
            DlrRecordDetail(ApiResponse(0, "数据异常,请稍后重试", null), null, null, null)
        } catch (e: Exception) {
            DlrRecordDetail(ApiResponse(0, "网络连接失败,请检查网络后重试", null), null, null, null)
        }
    }

    private fun parse(text: String): DlrRecordDetail {
        // asJsonObject throws IllegalStateException when the root is an array or a primitive,
        // which detail catches.
        val root = JsonParser.parseString(text).asJsonObject
        // A missing or non-primitive code counts as 0.
        val code = (root.get("code") as? JsonPrimitive)?.asInt ?: 0

        var message = (root.get("message") as? JsonPrimitive)?.asString ?: ""

        // A content that is absent or not an object leaves the record and all three raw fields
        // null.
        val contentObj = root.get("content") as? JsonObject

        // content 解析失败时返回给调用方的 code
        var responseCode = code
        // If Gson cannot map the content, the code drops to 0 and the message is replaced. The raw
        // fields below are still read from contentObj.
        val content: DlrRecordItem? = contentObj?.let { c ->
            try {
                gson.fromJson(c, DlrRecordItem::class.java)
            } catch (e: Exception) {
                Log.e("DlrRecordClient", "解析 DlrRecordItem 失败(服务端字段形状可能变了)", e)
                message = "数据格式与当前版本对不上,请更新 App"
                responseCode = 0
                null
            }
        }

        // Only object values are kept, as compact JSON text; arrays, strings or null yield null.
        val resultObj = contentObj?.get("result")
            ?.takeIf { it.isJsonObject }?.toString()
        val inputObj = contentObj?.get("input")
            ?.takeIf { it.isJsonObject }?.toString()
        val aiObj    = contentObj?.get("ai")
            ?.takeIf { it.isJsonObject }?.toString()
        // A 401 logs the user out, but the parsed result is still returned with code 401.
        if(code==401)LogoutEvents.logout();

        return DlrRecordDetail(
            resp = ApiResponse(responseCode, message, content),
            resultRaw = resultObj,
            inputRaw = inputObj,
            aiRaw = aiObj
        )
    }


}
