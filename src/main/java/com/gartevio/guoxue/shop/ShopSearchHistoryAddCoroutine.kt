/*
 * Records a keyword in the saved search history: it splits the stored string, moves the trimmed
 * keyword to the front and joins the list back with SEP.
 */
package com.gartevio.guoxue.shop

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.addSearchKeyword(keyword: String) {
    var history: Iterable<String> = ShopSearchHistory.splitKeywords(this[ShopSearchHistory.KEY]); val trimmed = keyword.trim()
    // newest keyword first, without duplicates, at most 10 entries
    if (trimmed.isNotEmpty()) history = (listOf(trimmed) + history.filter { it != trimmed }).take(ShopSearchHistory.MAX)
    // A blank keyword still rewrites the key, with the split history joined back.
    this[ShopSearchHistory.KEY] = history.joinToString(ShopSearchHistory.SEP)
}
