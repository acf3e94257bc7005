/*
 * Stores one exam score per task id in the exam result DataStore, using the context set by init.
 * Until init runs, saves and clears do nothing and reads return null.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.gartevio.guoxue.GuoxueApp
import kotlinx.coroutines.flow.first

object TaskRepo {
    private var appContext: Context? = null

    /**
     * One key per task, so id 7 gives the int key task_7.
     */
    fun taskName(id: Int) = intPreferencesKey("task_$id")

    fun init(app: GuoxueApp) {
        appContext = app.applicationContext
    }

    suspend fun clearResult(taskId: Int) {
        val context = appContext ?: return
        context.examResultDataStore.edit { it.remove(taskName(taskId)) }
    }

    suspend fun saveResult(taskId: Int, score: Int) {
        val context = appContext ?: return
        context.examResultDataStore.edit { it[taskName(taskId)] = score }
    }

    suspend fun getResult(taskId: Int): Int? {
        val context = appContext ?: return null
        // Reads only the current snapshot, not later changes.
        val prefs = context.examResultDataStore.data.first()
        return prefs[taskName(taskId)]
    }
}
