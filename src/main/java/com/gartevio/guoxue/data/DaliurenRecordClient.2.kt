package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/**
 * 功能：大六壬记录客户端
 */
object DaliurenRecordClient {
    private val BASE get() = NetworkConfig.url("https://app.example/daliuren/record/")
    
    private val okHttp: OkHttpClient by lazy { OkHttpClient.Builder().build() }
    val gson = Gson()
    private val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * The type must describe the whole ApiResponse<T>. T is erased at runtime, so a mismatch only
     * shows up when fields are read.
     */
    suspend fun <T> requestGet(
        path: String, 
        type: Type, 
        params: Map<String, Any?>
    ): ApiResponse<T> {
        val url = "$BASE$path"
        // For example, {record_id=7} gives "?record_id=7". An empty map adds nothing.
        val query = if (params.isEmpty()) "" else "?" + params.entries.joinToString("&") { "${it.key}=${it.value}" }
        
        val builder = Request.Builder()
        builder.url("$url$query")
        builder.method("GET", null)
        
        // Execute the request off the main thread and parse the body into the requested type
        return withContext(Dispatchers.IO) {
            // The status code is not checked, so any body is parsed. The use block closes the
            // response. Network exceptions propagate.
            okHttp.newCall(builder.build()).execute().use { response ->
                gson.fromJson<ApiResponse<T>>(response.body?.string(), type)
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
        // Only keys present in the map are sent, and callers add a key only when its value is
        // non-null.
        val json = gson.toJson(params)
        builder.method("POST", json.toRequestBody(JSON))
        
        // Execute the request off the main thread and parse the body into the requested type
        return withContext(Dispatchers.IO) {
            okHttp.newCall(builder.build()).execute().use { response ->
                gson.fromJson<ApiResponse<T>>(response.body?.string(), type)
            }
        }
    }

    suspend fun groupSave(id: Int?, name: String): ApiResponse<MutableMap<String, Any>> {
        val p = mutableMapOf<String, Any?>("name" to name)
        if (id != null) p["id"] = id
        // The anonymous TypeToken subclass keeps the full generic type for Gson.
        return post("group-save", object : TypeToken<ApiResponse<MutableMap<String, Any>>>() {}.type, p)
    }

    suspend fun noteSave(
        id: Int? = null, 
        recordId: Int? = null, 
        content: String
    ): ApiResponse<RecordItem> {
        // Content is capped at 5000 characters.
        val p = mutableMapOf<String, Any?>("content" to content.take(5000))
        if (id != null) p["id"] = id
        if (recordId != null) p["record_id"] = recordId
        return post("note-save", object : TypeToken<ApiResponse<RecordItem>>() {}.type, p)
    }

    /**
     * Gson converts the JSON object's string keys to Int keys.
     */
    suspend fun notes(recordId: Int): ApiResponse<MutableMap<Int, List<Note>>> {
        return requestGet(
            "notes",
            object : TypeToken<ApiResponse<MutableMap<Int, List<Note>>>>() {}.type,
            mapOf("record_id" to recordId.toString())
        )
    }

    suspend fun groups(): ApiResponse<List<Group>> {
        return requestGet("groups", object : TypeToken<ApiResponse<List<Group>>>() {}.type, emptyMap())
    }

    suspend fun lpProjects(): ApiResponse<List<LpProject>> {
        return requestGet("lp-projects", object : TypeToken<ApiResponse<List<LpProject>>>() {}.type, emptyMap())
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
    ): ApiResponse<RecordItem> {
        val p = mutableMapOf<String, Any?>()
        // paipan_type is sent only when there is no id.
        if (id != null) p["id"] = id else p["paipan_type"] = paipanType
        
        // Title is capped at 64 characters and event at 255.
        title?.let { p["title"] = it.take(64) }
        event?.let { p["event"] = it.take(255) }
        mode?.let { p["mode"] = it }
        groupId?.let { p["group_id"] = it }
        
        // project_id wins. project_default=1 is sent only when no project id is given.
        if (projectId != null) {
            p["project_id"] = projectId
        } else if (projectDefault) {
            p["project_default"] = 1
        }
        
        // Raw JSON texts are embedded as JSON; unparsable ones are skipped
        summary?.let { runCatching { p["summary"] = JsonParser.parseString(it) } }
        // A JsonElement is written nested rather than quoted. For example, "{\"a\":1}" goes out as
        // {"a":1}.
        input?.let { runCatching { p["input"] = JsonParser.parseString(it) } }
        result?.let { runCatching { p["result"] = JsonParser.parseString(it) } }
        ai?.let { runCatching { p["ai"] = JsonParser.parseString(it) } }
        
        return post("save", object : TypeToken<ApiResponse<RecordItem>>() {}.type, p)
    }

    data class DlrRecordDetail(
        val resp: ApiResponse<RecordItem>, 
        val resultRaw: String?, 
        val inputRaw: String?, 
        val aiRaw: String?
    )
}
