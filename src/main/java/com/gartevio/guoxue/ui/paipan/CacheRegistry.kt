/*
 * Saves the given setting group through BaziPrefs first, then calls onAction on each of the four
 * listed ClickAction objects in list order, all within the same call.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DefaultSettings

/** 排盘相关缓存的注册表: 写入 [DefaultSettings.SettingGroup] 后依次失效所有登记的缓存. */
object CacheRegistry {

    private val caches: List<ClickAction> = listOf(CaseLookupCache, FieldSettingsCache, ShenshaMapCache, RelationMapCache)

    /** 保存 [g] 并同步触发所有登记 cache 的失效动作. */
    @JvmStatic
    fun replace(g: DefaultSettings.SettingGroup) {
        BaziPrefs.setGroup(g)
        for (cache in caches) {
            cache.onAction()
        }
    }

}
