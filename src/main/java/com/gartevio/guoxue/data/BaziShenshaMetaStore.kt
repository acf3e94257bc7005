/*
 * Keeps a list of BaziShenshaMeta in private SharedPreferences as newline-separated text, each
 * line split at its first '|'. init must run first; until then load returns an empty list and save
 * does nothing.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.content.SharedPreferences
import com.gartevio.guoxue.GuoxueApp

object BaziShenshaMetaStore {
    private const val PREF_NAME = "gx_bazi_shensha_meta"
    private const val KEY = "bazi_shensha_meta_cache_v1"

    private var prefs: SharedPreferences? = null

    fun init(app: GuoxueApp) {
        prefs = app.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun load(): ArrayList<BaziShenshaMeta> {
        val raw = prefs?.getString(KEY, "").orEmpty()
        // An empty stored value splits into one empty line, which has no separator and is dropped,
        // so the result is an empty list.
        return raw.split("\n")
            .mapNotNullTo(ArrayList()) {
                val idx = it.indexOf(SEP)
                // 分隔符前后都必须有内容，否则丢弃该行
                if (idx <= 0 || idx == it.length - 1) return@mapNotNullTo null
                BaziShenshaMeta(it.substring(0, idx), it.substring(idx + 1))
            }
    }

    // 序列化格式为 "code|description"，条目之间换行分隔。
    private const val SEP = '|'

    fun save(items: List<BaziShenshaMeta>) {
        prefs?.edit()
            ?.putString(
                KEY,
                items.joinToString("\n") { "${it.name}|${it.group}" },
            )
            ?.apply()
    }
}
