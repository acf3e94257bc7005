/*
 * Keeps shop search keywords in a DataStore string preference under KEY and offers save, clear and
 * observe operations. All three depend on the application context set by init. Until then, save
 * and clear return without doing anything, and observe yields a flow of one empty list.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gartevio.guoxue.GuoxueApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** 搜索历史关键词管理（DataStore 持久化）。 */
object ShopSearchHistory {
    internal const val MAX = 10
    /**
     * splitKeywords cuts the stored string on this character, so "a", SEP, SEP, "b" joined
     * together gives [a, b] once the blank middle piece is filtered out.
     */
    internal const val SEP = "\u241F"

    /** 保存关键词到历史记录。 */
    suspend fun saveKeyword(keyword: String) {
        // Blank or whitespace-only keywords are never written.
        if (keyword.isBlank()) return
        val ctx = appContext ?: return
        ctx.shopSearchHistoryDataStore.edit {
            it.addSearchKeyword(keyword)
        }
    }

    /** 清空搜索历史。 */
    suspend fun clearHistory() {
        val ctx = appContext ?: return
        ctx.shopSearchHistoryDataStore.edit {
            it.remove(KEY)
        }
    }

    /** 获取搜索历史关键词列表（Flow 响应式）。 */
    fun observeKeywords(): Flow<List<String>> {
        val ctx = appContext ?: return kotlinx.coroutines.flow.flowOf(emptyList())
        return ctx.shopSearchHistoryDataStore.data.map { prefs ->
            splitKeywords(prefs[KEY])
        }
    }

    /** 按分隔符 SEP 拆分为关键词列表并去掉空白项；null 时返回空列表。 */
    internal fun splitKeywords(commaSeparated: String?): List<String> =
        commaSeparated?.split(SEP)?.filter { it.isNotBlank() } ?: emptyList()

    /** 在 Application 创建时注册 context。 */
    fun init(app: GuoxueApp) {
        appContext = app.applicationContext
    }

    internal val KEY = stringPreferencesKey("keywords")
    private var appContext: Context? = null
}
