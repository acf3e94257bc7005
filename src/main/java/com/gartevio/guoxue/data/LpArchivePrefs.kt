/*
 * Reads and writes one boolean switch in the private gx_settings preferences file, which
 * NotifyCenter also reads.
 */
package com.gartevio.guoxue.data

import android.content.Context

/**
 * 六爻归档 SharedPreferences helper.
 */
object LpArchivePrefs {
    const val DEFAULT_ENABLED = true
    const val KEY_ENABLED = "lp_archive_enabled"
    private const val PREF = "gx_settings"

    /**
     * Returns true when the key has never been written.
     */
    fun isEnabled(ctx: Context) =
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, DEFAULT_ENABLED)

    /**
     * apply() saves in the background, so the call returns before the disk write finishes.
     */
    fun setEnabled(ctx: Context, enabled: Boolean) =
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply()
}
