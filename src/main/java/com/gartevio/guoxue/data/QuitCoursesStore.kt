/*
 * Stores quit course ids per user in SharedPreferences under "uid_<uid>". init must run first, and
 * revision lets UI reread after saves.
 */
package com.gartevio.guoxue.data

import android.content.Context

import androidx.compose.runtime.mutableStateOf

import com.gartevio.guoxue.GuoxueApp
import com.gartevio.guoxue.net.AuthStorage

/** 按当前登录用户隔离的已退课 id（SharedPreferences 持久化）。 */
object QuitCoursesStore {
    private const val PREF = "gx_quit_courses"
    /**
     * Stays null until init; before that, load returns an empty set and save does nothing.
     */
    private var appContext: Context? = null

    /** 每次写入后由 [saveQuitCourses] 递增，用于触发依赖列表的重组。 */
    val revision = mutableStateOf(0)

    fun init(app: GuoxueApp) {
        appContext = app.applicationContext
    }

    private fun keyForCurrentUser(): String {
        // A blank uid shares the key "uid_0".
        val uid = AuthStorage.getUid().ifBlank { "0" }
        return "uid_$uid"
    }

    fun loadQuitCourses(): MutableSet<String> {
        val ctx = appContext ?: return mutableSetOf()
        val p = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // Copied so callers can edit the result without touching the set SharedPreferences
        // returned.
        return (p.getStringSet(keyForCurrentUser(), emptySet()) ?: emptySet()).toMutableSet()
    }

    fun saveQuitCourses(set: Set<String>) {
        val ctx = appContext ?: return
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .putStringSet(keyForCurrentUser(), set)
            .apply()
        // Bumped right after apply(), whose disk write is asynchronous.
        revision.value++
    }
}
