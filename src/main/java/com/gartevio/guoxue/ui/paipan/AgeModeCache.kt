/*
 * Keeps the age mode in Compose state, so composables that read it recompose when it changes; an
 * empty cache sends every read to BaziPrefs, because reads never fill it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DefaultSettings

/**
 * 统一的「虚岁/实岁」全局缓存。
 * - getAgeMode()：有缓存直接返回，没有则读 BaziPrefs。
 * - setCachedAgeMode()：用户新切换时同步到缓存。
 * - onAction()：清空缓存，下次重新读偏好。
 * - toDisplayAge / formatAge：按当前模式把算法年龄换成展示值，formatAge 再加「岁」。
 */
object AgeModeCache : ClickAction {
    private val cached = mutableStateOf<String?>(null, structuralEqualityPolicy())

    /**
     * The pref key is "ageMode" under PATTERN, and it falls back to that source's default entry.
     */
    fun getAgeMode(): String = cached.value ?: BaziPrefs.getString(DefaultSettings.prefKey(DefaultSettings.RuleDataSource.PATTERN, "ageMode"), DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.PATTERN)["ageMode"] as String)
    fun setCachedAgeMode(mode: String?) { cached.value = mode }
    // 换算给定算法岁数(虚岁) -> 当前模式下的展示岁数.
    fun toDisplayAge(alg: Int?): Int? = alg?.let { if (getAgeMode() == "shi") it - 1 else it }
    /**
     * A null age gives an empty string; in mode "shi" an age of 30 gives "29岁".
     */
    fun formatAge(alg: Int?): String = toDisplayAge(alg)?.let { "${it}岁" }.orEmpty()
    override fun onAction() = setCachedAgeMode(null)
}
