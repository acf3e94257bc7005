/*
 * Keeps the player quality choice in private shared preferences; init must run first, or reads
 * return DEFAULT and writes are dropped.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.GuoxueApp

object PlayerQualityPrefs {
    const val DEFAULT = "fd"
    /**
     * Only these values are stored or returned; anything else falls back to DEFAULT.
     */
    private val LEGAL = listOf("hd", "sd", "fd")
    private const val PREF = "gx_player_pref"
    private const val KEY = "quality"

    private var appContext: Context? = null

    fun init(app: GuoxueApp) {
        appContext = app.applicationContext
    }

    fun getQuality(): String {
        val ctx = appContext ?: return DEFAULT
        // A stored value outside LEGAL, such as "ud", reads back as "fd".
        val v = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY, DEFAULT) ?: ""
        return if (v in LEGAL) v else DEFAULT
    }

    fun setQuality(s: String) {
        val ctx = appContext ?: return
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putString(KEY, if (s in LEGAL) s else DEFAULT).apply()
    }
}
