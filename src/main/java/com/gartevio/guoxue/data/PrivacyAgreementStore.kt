/*
 * Keeps the agreed privacy version in SharedPreferences, with a copy in memory, and reports
 * agreement only when the stored version equals CURRENT_VERSION. load or the first isAgreed call
 * fills the cache. saveAgreed writes the preference asynchronously and updates the cache at once.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.GuoxueApp

/**
 * 隐私协议同意状态存储。
 *
 * - 存 "版本号"，与 CURRENT_VERSION 对比；版本号变更即视为未同意。
 *
 * 存 SharedPreferences("gx_settings") 的 "privacy_agreed_version"
 */
object PrivacyAgreementStore {
    private const val PREF = "gx_settings"
    private const val KEY_VERSION = "privacy_agreed_version"

    /** 当前隐私协议版本号；协议文案变更时递增可强制重新同意。 */
    const val CURRENT_VERSION = "1.0"

    /** 内存缓存，避免每次同步读盘。 */
    private var cached: String? = null

    /** 预读同意状态到内存。 */
    @JvmStatic
    fun load(app: GuoxueApp) {
        cached = app.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getString(KEY_VERSION, "").orEmpty()
    }

    /** 是否已同意【当前版本】隐私协议。未同意 / 存旧版 → false。 */
    @JvmStatic
    fun isAgreed(context: Context): Boolean {
        // Whatever is read, even for a missing key, is cached, so later calls skip the disk.
        val v = cached ?: context.applicationContext
            .getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getString(KEY_VERSION, "").orEmpty()
            .also { cached = it }
        return v == CURRENT_VERSION
    }

    /** 标记已同意当前版本协议。 */
    @JvmStatic
    fun saveAgreed(context: Context) {
        context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putString(KEY_VERSION, CURRENT_VERSION).apply()
        cached = CURRENT_VERSION
    }
}
