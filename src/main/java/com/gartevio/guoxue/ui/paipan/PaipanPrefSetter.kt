/*
 * Stores each string it receives under one fixed key in the shared map, replacing any earlier
 * value.
 */
package com.gartevio.guoxue.ui.paipan

/** 偏好写入 setter：把选中值写入偏好表的 [key]。 */
private class PaipanPrefSetter(private val key: String, private val prefs: MutableMap<String, String>) : (String) -> Unit {
    override fun invoke(v: String) { prefs[key] = v }
}
