/*
 * Persists each study tab's sort order in a private SharedPreferences file: saveSort stores the
 * order's id under the tab key, and loadSort maps that id back to a StudySortOrder.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.ui.study.StudySortOrder

/** Remembers the chosen [StudySortOrder] per study tab in SharedPreferences. */
object StudySortPrefs {
    const val KEY_DOING = "doing"
    const val KEY_DONE = "done"
    private const val PREF = "gx_study_sort"

    fun loadSort(context: Context, key: String?, fallback: StudySortOrder): StudySortOrder {
        val saved = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getString(key, null)
        // An id with no matching entry, or nothing saved yet, returns fallback.
        return StudySortOrder.entries.firstOrNull { it.id == saved } ?: fallback
    }

    fun saveSort(context: Context, tab: String?, key: StudySortOrder) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putString(tab, key.id).apply()
    }
}
