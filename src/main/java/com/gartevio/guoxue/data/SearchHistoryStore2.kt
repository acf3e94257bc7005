/*
 * Gives access to a Preferences DataStore stored in the file named gx_search_history.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal object SearchHistoryStore2 {

    /**
     * Declared once in this object so every caller shares a single DataStore instance for that
     * file.
     */
    private val Context.searchHistoryDataStore by preferencesDataStore("gx_search_history")

    @Suppress("unused")
    @JvmStatic
    fun dataStore(context: Context): DataStore<Preferences> =
        context.searchHistoryDataStore
}
