/*
 * Persists recent search keywords as one separator-joined string under a single DataStore
 * Preferences key, newest first and capped at ten. init must run before the other calls; until
 * then keywords() emits an empty list, and the save and clear calls return without doing anything.
 * Each write rereads and rewrites the whole string inside one edit transaction.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.gartevio.guoxue.GuoxueApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * 搜索历史持久化。
 *
 * 数据格式：用 U+241F 符号（"␟"）拼接的关键词串（不是 JSON），持久化在 DataStore Preferences
 * 的 "keywords" 键里。
 */
object SearchHistoryStore {
    private const val SEP = "\u241F"
    private const val MAX = 10

    internal val KEY = stringPreferencesKey("keywords")

    // DataStore 单例；Context 由 Application 注入。
    private val Context.dataStore by preferencesDataStore("search_history")
    private var appContext: Context? = null

    /** 把 "keywords" 字符串按分隔符解析为列表，忽略空白项。 */
    internal fun parseKeywords(cached: String?): List<String> =
        cached?.split(SEP)?.filter { it.isNotBlank() }.orEmpty()

    /** 关键词列表流；未注入 Context 时发出空列表。 */
    fun keywords(): Flow<List<String>> {
        val ctx = appContext ?: return flowOf(emptyList())
        // The flow emits the parsed list again whenever the stored string changes; a missing key
        // parses to an empty list.
        return ctx.dataStore.data.map { prefs -> parseKeywords(prefs[KEY]) }
    }

    /** 写入关键词：去掉首尾空白，空串不写入。 */
    suspend fun saveKeyword(keyword: String) {
        val q = keyword.trim()
        if (q.isEmpty()) return
        val ctx = appContext ?: return
        ctx.dataStore.edit { prefs ->
            // 最新一条放在最前，去掉重复项，最多保留 MAX 条。
            val existing = parseKeywords(prefs[KEY]).filter { it != q }.take(MAX - 1)
            // For example, saving "b" over "a␟b␟c" stores "b␟a␟c".
            prefs[KEY] = (listOf(q) + existing).joinToString(SEP)
        }
    }

    /** 清空历史记录。 */
    suspend fun clearHistory() {
        val ctx = appContext ?: return
        ctx.dataStore.edit { it.remove(KEY) }
    }

    /** 在 Application 中调用，注入应用级 Context。 */
    fun init(app: GuoxueApp) {
        appContext = app.applicationContext
    }
}
