/*
 * Rewrites the stored search history inside a DataStore preferences edit.
 */
package com.gartevio.guoxue.data

import androidx.datastore.preferences.core.MutablePreferences

/** 将关键词置顶并去重，最多保留 10 条，以 "\u241F" 连接后写回。 */
class SearchHistoryAddCoroutine(val keyword: String) {
fun invoke(prefs: MutablePreferences) {
    val raw = prefs[SearchHistoryStore.KEY]
    val list = SearchHistoryStore.parseKeywords(raw)
    // For history [a, b, c] and keyword b, the result is [b, a, c].
    val next = buildList {
        add(keyword)
        addAll(list.filter { it != keyword })
    }
    // The cap is applied after inserting, so the new keyword is never dropped.
    prefs[SearchHistoryStore.KEY] = next.take(10).joinToString("\u241F")
}

}
