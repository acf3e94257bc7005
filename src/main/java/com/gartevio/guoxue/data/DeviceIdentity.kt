/*
 * Keeps one random UUID per install as a visitor id: init loads it from private SharedPreferences
 * or creates and stores one, then caches it for getVisitorId.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.GuoxueApp
import java.util.UUID

/**
 * 设备标识（随机 UUID）。进程级单例，由 [GuoxueApp] 初始化，SharedPreferences 持久化；无日志。
 */
object DeviceIdentity {

    private const val PREF = "gx_device"
    private const val KEY = "anon_visitor_id"

    private var appContext: Context? = null

    /**
     * Volatile so another thread sees the id once init sets it.
     */
    @Volatile
    private var cached: String? = null

    /** 当前设备 ID（未 [init] 时返回空串）。 */
    @JvmStatic
    fun getVisitorId(): String = cached.orEmpty()

    /** 初始化（取/生成并持久化设备 ID）。需在应用启动时调用一次。 */
    @JvmStatic
    fun init(app: GuoxueApp) {
        appContext = app.applicationContext
        val sp = appContext!!.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        var id = sp.getString(KEY, null)
        // A blank stored value is replaced just like a missing one; apply saves asynchronously.
        if (id.isNullOrBlank()) {
            id = UUID.randomUUID().toString()
            sp.edit().putString(KEY, id).apply()
        }
        cached = id
    }
}
