/*
 * Singleton client for the bazi endpoints. Each public call builds a query map or JSON body and
 * hands it to get or post, which build an OkHttp request on BASE plus the path and pass it to
 * execute. execute runs the blocking call on Dispatchers.IO and parses the body with the shared
 * gson into a BaziResp envelope. It turns I/O and JSON errors into failure responses instead of
 * throwing. AI text recognition uses its own lazily created client, and paipan also writes shared
 * state after a successful reply.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import app.painter.BaziApiFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 排盘等接口（/bazi/api/）。
 */
internal object BaziClient {

    /**
     * A getter, so NetworkConfig.url is called again on every access and each request uses
     * whatever it returns at that moment.
     */
    private val BASE get() = NetworkConfig.url("https://api.example/bazi/api/")
    private val JSON = "application/json; charset=utf-8".toMediaType()

    // OkHttp 按需懒初始化。
    private val okHttp: OkHttpClient by lazy { BaziApiFactory.createHttpClient() }
    /**
     * Shared by request bodies and by execute for parsing replies; public so the inline postDual
     * and its callers can see it.
     */
    val gson = Gson()
    // AI 识别走独立的 client。
    private val aiHttp: OkHttpClient by lazy { BaziApiFactory.createHttpClient() }

    /** 文本 AI 识别；超时时返回提示手动填写的消息。 */
    suspend fun aiRecognize(text: String): BaziResp<JsonObject> {
        val builder = Request.Builder()
            .url(BASE + "aiRecognize")
            .post(gson.toJson(mapOf("text" to text)).toRequestBody(JSON))
        // The full envelope type is passed here, so execute uses it as is instead of wrapping it
        // again.
        val type = object : TypeToken<BaziResp<JsonObject>>() {}.type
        // Only this call supplies a timeout message; every other request reports the exception
        // text on timeout.
        return execute(builder, aiHttp, "识别超时，请稍后重试或手动填写", type)
    }

    /** 带 casesId 时更新该命例，否则新建。 */
    suspend fun caseSave(
        params: BaziParams,
        sizhu: String,
        remark: String? = null,
        casesId: Int? = null,
        shensha: String?,
        projectId: Int? = null,
        projectDefault: Boolean = false,
    ): BaziResp<BaziSavedId> {
        // LinkedHashMap keeps insertion order, so the JSON lists the params fields first, followed
        // by sizhu and the optional fields.
        val body = LinkedHashMap<String, Any?>(params.toNameMap())
        body["sizhu"] = sizhu
        remark?.let { body["remark"] = it }
        casesId?.let { body["cases_id"] = it }
        shensha?.let { body["shensha"] = it }
        // let returns Unit when projectId is set, so project_default=1 is sent only when projectId
        // is null and projectDefault is true.
        projectId?.let { body["project_id"] = it }
            ?: if (projectDefault) body.put("project_default", 1) else Unit
        return post("caseSave", object : TypeToken<BaziResp<BaziSavedId>>() {}.type, body)
    }

    suspend fun cases(
        pageSize: Int,
        categoryId: Int? = null,
        projectId: Int? = null,
        extra: Map<String, Any?> = emptyMap(),
    ): BaziResp<BaziCaseList> {
        // Values are strings and page is always 1; extra goes in last, so an extra key such as
        // page replaces the value set above.
        val q = buildMap<String, Any?> {
            put("page", "1")
            put("size", "$pageSize")
            if (categoryId != null) put("category_id", "$categoryId")
            val kw = "".orEmpty()
            if (kw.isNotEmpty()) put("keyword", kw)
            if (projectId != null) put("project_id", "$projectId")
            putAll(extra)
        }
        return get("cases", object : TypeToken<BaziResp<BaziCaseList>>() {}.type, q)
    }

    suspend fun toggleAllCategories(
        casesId: Int,
        selectedCategoryId: Int,
        addAll: Boolean,
    ): BaziResp<BaziCategoryToggleResult>? {
        // Non-positive ids make this a no-op, with no request and no reply.
        if (casesId <= 0 || selectedCategoryId <= 0) return null
        if (!addAll) {
            return categoryToggle(casesId, selectedCategoryId, true)
        }
        // 选中的分类置为 on，其余已有分类置为 off。
        val all = categories().data?.list.orEmpty().mapNotNull { it.id }
        // distinct() adds the selected id when categories() didn't list it and sends each id once;
        // if categories() fails, only the selected one is toggled on.
        // The reply is the selected category's toggle.
        var selected: BaziResp<BaziCategoryToggleResult>? = null
        // Requests run one after another. With all=[3,5] and selected 7, ids 3 and 5 are toggled
        // off and then 7 on. Replies other than the selected one are discarded.
        for (catId in (all + selectedCategoryId).distinct()) {
            val reply = categoryToggle(casesId, catId, catId == selectedCategoryId)
            if (catId == selectedCategoryId) selected = reply
        }
        return selected
    }

    suspend fun categories(): BaziResp<BaziCategoryList> =
        get("categories", object : TypeToken<BaziResp<BaziCategoryList>>() {}.type, emptyMap())

    suspend fun categoryAdd(title: String): BaziResp<BaziSavedId> =
        post("categoryAdd", object : TypeToken<BaziResp<BaziSavedId>>() {}.type, mapOf("title" to title))

    suspend fun categoryToggle(casesId: Int, categoryId: Int, on: Boolean?): BaziResp<BaziCategoryToggleResult> {
        val body = mutableMapOf<String, Any?>("cases_id" to casesId, "category_id" to categoryId)
        // With on == null the field is left out of the body entirely rather than sent as 0.
        if (on != null) body["on"] = if (on) 1 else 0
        return post("categoryToggle", object : TypeToken<BaziResp<BaziCategoryToggleResult>>() {}.type, body)
    }

    /** 新增合盘：A、B 两人的参数分别加 a_ / b_ 前缀。 */
    suspend fun hepanAdd(
        paramsA: BaziParams,
        paramsB: BaziParams,
        sizhuA: String,
        sizhuB: String,
    ): BaziResp<BaziSavedId> =
        post(
            "hepanAdd",
            object : TypeToken<BaziResp<BaziSavedId>>() {}.type,
            mutableMapOf<String, Any?>().apply {
                // Each person's field keeps its name under a prefix, for example name becomes
                // a_name; the chart strings use the suffix form sizhu_a and sizhu_b instead.
                paramsA.toNameMap().forEach { (k, v) -> put("a_$k", v) }
                paramsB.toNameMap().forEach { (k, v) -> put("b_$k", v) }
                put("sizhu_a", sizhuA)
                put("sizhu_b", sizhuB)
            },
        )

    /** 保存合盘标题与笔记，只提交非空字段。 */
    suspend fun hepanNoteSave(
        id: Int,
        title: String? = null,
        noteA: String? = null,
        noteB: String? = null,
        summary: String? = null,
    ): BaziResp<BaziSavedId> =
        post(
            "hepanNoteSave",
            object : TypeToken<BaziResp<BaziSavedId>>() {}.type,
            mutableMapOf<String, Any?>("id" to id).apply {
                // Only null skips a field, so an empty string is still sent and can overwrite a
                // stored value.
                title?.let { put("title", it) }
                noteA?.let { put("note_a", it) }
                noteB?.let { put("note_b", it) }
                summary?.let { put("summary", it) }
            },
        )

    suspend fun hepanStar(id: Int, on: Boolean): BaziResp<BaziHepanStarred> =
        post(
            "hepanStar",
            object : TypeToken<BaziResp<BaziHepanStarred>>() {}.type,
            mapOf("id" to id, "on" to if (on) 1 else 0),
        )

    /** 合盘档案列表；starredOnly 时只取星标。 */
    suspend fun hepans(page: Int, size: Int, starredOnly: Boolean): BaziResp<BaziHepanList> =
        get(
            "hepans",
            object : TypeToken<BaziResp<BaziHepanList>>() {}.type,
            buildMap<String, Any?> {
                put("page", "$page")
                put("size", "$size")
                // The starred filter is sent only when true; otherwise no starred key appears in
                // the query.
                if (starredOnly) put("starred", "1")
            },
        )

    /** 排盘历史（第一页）。 */
    suspend fun history(pageSize: Int): BaziResp<BaziCaseList> =
        get(
            "history",
            object : TypeToken<BaziResp<BaziCaseList>>() {}.type,
            mapOf("page" to "1", "size" to "$pageSize"),
        )

    suspend fun lpProjects(): BaziResp<ProjectTree> =
        get("lpProjects", object : TypeToken<BaziResp<ProjectTree>>() {}.type, emptyMap())

    /** 排盘；成功后缓存神煞元数据，并按 origin 记录最近一次排盘快照。 */
    suspend fun paipan(
        params: BaziParams,
        origin: CompareSlot,
    ): BaziResp<BaziContent> {
        Log.d("BaziClient", "paipan $origin ${params.time}")
        val resp: BaziResp<BaziContent> = post(
            "paipan",
            object : TypeToken<BaziResp<BaziContent>>() {}.type,
            params.toParamMap(),
        )

        // Metadata is stored only for a successful reply with a non-empty map, so failed or empty
        // replies leave the previous store contents.
        val shenshaMeta = resp.data?.pro?.shenshaMeta
        if (resp.isSuccess && shenshaMeta != null && shenshaMeta.isNotEmpty()) {
            BaziShenshaMetaStore.save(shenshaMeta)
        }

        val content = resp.data
        // A snapshot needs an enabled origin, success, data and hasGanzhi. Otherwise
        // LastResponseHolder.last keeps its earlier value rather than being cleared.
        val snap = if (origin.enabled && resp.isSuccess && content != null && content.hasGanzhi) {
            BaziChartSnap(content, params, origin)
        } else {
            null
        }
        if (snap != null) {
            LastResponseHolder.last = snap
        }
        return resp
    }

    /**
     * These calls pass a bare data type, which execute wraps in BaziResp before parsing.
     */
    suspend fun caseDelete(id: Int): BaziResp<BaziSavedId> =
        post("caseDelete", BaziClientCaseDelete2().type, mapOf("id" to id))

    suspend fun caseArchive(casesId: Int, projectId: Int): BaziResp<Any> =
        post("caseArchive", BaziClientCaseArchive2().type, mapOf("cases_id" to casesId, "project_id" to projectId))

    /**
     * get sends each Int through toString, so year 2024 goes out as year=2024.
     */
    suspend fun convertL2S(year: Int, month: Int, day: Int, run: Int): BaziResp<BaziConvertData> =
        get("convertL2S", BaziClientConvertL2S2().type, mapOf("year" to year, "month" to month, "day" to day, "run" to run))

    suspend fun convertS2L(date: String): BaziResp<BaziConvertData> =
        get("convertS2L", BaziClientConvertS2L2().type, mapOf("date" to date))

    suspend fun me(): BaziResp<BaziMe> = get("me", BaziClientMe2().type, emptyMap())

    suspend fun note(params: BaziParams): BaziResp<BaziNoteResponse> =
        post("note", BaziClientNote2().type, params.toNameMap())

    suspend fun shenshaOptions(): BaziResp<BaziShenshaOptions> =
        get("shenshaOptions", BaziClientShenshaOptions2().type, emptyMap())

    suspend fun <T> request(path: String, type: Type, params: Map<String, Any?>): BaziResp<T> = post(path, type, params)

    /**
     * T is reified, so the envelope token is built at the call site. Kotlin needs post to be
     * non-private for this public inline function to call it.
     */
    suspend inline fun <reified T> postDual(path: String, map: Map<String, Any?>): BaziResp<T> =
        post(path, object : TypeToken<BaziResp<T>>() {}.type, map)

    // ---- internals ----
    private suspend fun <T> get(path: String, type: Type, query: Map<String, Any?>): BaziResp<T> {
        // Each value is written as its URL-encoded toString(), so a null value becomes the text "null".
        val q = if (query.isEmpty()) "" else "?" + query.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        // Example: path me with an empty query gives BASE + "me" with no question mark.
        val builder = Request.Builder().url(BASE + path + q).get()
        return execute(builder, okHttp, null, type)
    }

    suspend fun <T> post(
        path: String,
        type: Type,
        map: Map<String, Any?>,
    ): BaziResp<T> {
        val builder = Request.Builder()
            .url(BASE + path)
            .post(gson.toJson(map).toRequestBody(JSON))
        return execute(builder, okHttp, null, type)
    }

    /** 在 IO 线程执行请求并解析；timeoutMessage 非空时作为超时提示。 */
    private suspend inline fun <T> execute(
        builder: Request.Builder,
        client: OkHttpClient,
        timeoutMessage: String?,
        type: Type,
    ): BaziResp<T> = withContext(Dispatchers.IO) {
        // Only IOException and JsonParseException subtypes are caught; any other exception reaches
        // the caller.
        try {
            // use closes the response once the body has been read, whether parsing succeeds or
            // fails.
            client.newCall(builder.build()).execute().use { response ->
                // A bare data type (the BaziClient*2 tokens) is read inside the envelope.
                val env = if ((type as? ParameterizedType)?.rawType == BaziResp::class.java) type
                    else TypeToken.getParameterized(BaziResp::class.java, type).type
                // HTTP status is not checked. A JSON body is parsed even on an error code, while
                // an empty body parses to null and gives, for example, "HTTP 502".
                gson.fromJson<BaziResp<T>>(response.body?.string().orEmpty(), env)
                    ?: BaziResp.failure("HTTP ${response.code}")
            }
        } catch (e: InterruptedIOException) {
            // This catch must come before IOException, since InterruptedIOException is its
            // subclass and would otherwise never get the timeout message.
            BaziResp.failure(timeoutMessage ?: e.message.orEmpty())
        } catch (e: IOException) {
            BaziResp.failure(e.message.orEmpty())
        } catch (e: JsonParseException) {
            BaziResp.failure(e.message.orEmpty())
        }
    }
}
