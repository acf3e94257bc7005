/*
 * Keeps a set of dismissed ids for each uid in shared preferences, and bumps a Compose state
 * counter on each dismissal so observers can recompose. init must run first; until then reads give
 * an empty set and markDismissed does nothing.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.GuoxueApp
import com.gartevio.guoxue.net.AuthStorage

object EnrollAdStore {
    private const val PREF = "gx_enroll_ad_dismissed"
    private var appContext: Context? = null
    /**
     * Exposed through getRevision; only its changes matter, not its value.
     */
    private val revision = mutableStateOf(0)

    fun init(app: GuoxueApp) {
        appContext = app.applicationContext
    }

    fun getRevision() = revision

    fun getDismissedIds(): MutableSet<String> {
        val ctx = appContext ?: return mutableSetOf()
        val prefs = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // Ids are stored per user under "uid_" plus the uid, or under "uid_0" when the uid is
        // blank.
        val str = AuthStorage.getUid().let { if (it.isBlank()) "0" else it }
        return (prefs.getStringSet("uid_$str", emptySet()) ?: emptySet()).toMutableSet()
    }

    fun markDismissed(id: Int) {
        // Zero and negative ids are dropped before storage and never bump revision.
        if (id <= 0) return
        val ctx = appContext ?: return
        val ids = getDismissedIds()
        // Ids are stored as strings; a duplicate leaves the set unchanged but is still written and
        // still bumps revision.
        ids.add(id.toString())
        val str = AuthStorage.getUid().let { if (it.isBlank()) "0" else it }
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putStringSet("uid_$str", ids)
            .apply()
        revision.value = revision.value + 1
    }
}
