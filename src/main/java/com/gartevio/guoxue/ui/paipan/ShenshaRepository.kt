/*
 * Holds two preference-backed shensha settings, the enabled list and per-group open flags, each
 * with an in-memory Compose state layer. The enabled list is parsed from newline-separated text
 * and written through BaziPrefs.setShenshaList. toggle and selectGroup resolve the effective set
 * with ShenshaSettings, change it, and convert it back before saving. Group flags come from
 * openMap first, then from preferences with a UI default, and writes go to both. onAction clears
 * both layers so later reads return to preferences.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziShenshaMetaStore
import com.gartevio.guoxue.data.DefaultSettings

/**
 * 提供“启用神煞”的读取与写回能力，以及“分组开关”的读取与写回。
 * - 启用列表：换行分隔文本存储，读列表/写列表互转
 * - 分组开关：写入偏好设置，并缓存于内存
 */
object ShenshaRepository : ResettableCache {

	// 启用神煞列表缓存
	private val cache = mutableStateOf<List<String>?>(null)

    /**
     * Flags written by setGroupOpen; an entry here takes precedence over preferences. isGroupOpen
     * reads it but never adds to it.
     */
    private val openMap = SnapshotStateMap<String, Boolean>()

    // 列举全部神煞名称（来自结构化元数据存储）
    fun getShenshaNameList(): ArrayList<String> =
        (BaziShenshaMetaStore.load().map { it.name }).let { ArrayList(it) }

    // 读取启用列表（换行分隔 → 列表）
    fun getEnabledShensha(): List<String> {
        // A cache miss parses preferences without filling the cache; only saveEnabledShensha and
        // resetEnabledShensha set it.
        return cache.value ?: run {
            val raw = BaziPrefs.getString(
                DefaultSettings.prefKey(DefaultSettings.RuleDataSource.SHENSHA, "enabled"),
                "",
            )
            // Lines are not trimmed here; only blank ones are dropped.
            val result = if (raw.isBlank()) emptyList() else raw.split("\n").filter { !it.isBlank() }
            result
        }
    }

    // 写入启用列表（列表 → 换行分隔）
    fun saveEnabledShensha(list: List<String>?): Boolean {
        // A null list is not saved, returns false and leaves the cache unchanged.
        if (list == null) return false
        BaziPrefs.setShenshaList(list)
        cache.value = list
        return true
    }

    // 重置启用列表为空
    fun resetEnabledShensha() {
        val empty = emptyList<String>()
        BaziPrefs.setShenshaList(empty)
        cache.value = empty
    }

    // 查询分组开关（内存优先，其次偏好设置）
    fun isGroupOpen(tag: String): Boolean {
        openMap[tag]?.let { return it }
        val key = DefaultSettings.prefKey(DefaultSettings.RuleDataSource.UI, "shenshaGroupsOpen." + tag)
        // The default comes from the UI defaults' shenshaGroupsOpen map, keyed by tag. A missing
        // map, a missing tag or a non-Boolean value falls back to false.
        val def = (DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.UI)["shenshaGroupsOpen"] as? Map<*, *>)?.get(tag) as? Boolean ?: false
        return BaziPrefs.getBoolean(key, def)
    }

    // 设置分组开关（偏好设置与内存）
    fun setGroupOpen(tag: String, open: Boolean) {
        val key = DefaultSettings.prefKey(DefaultSettings.RuleDataSource.UI, "shenshaGroupsOpen." + tag)
        BaziPrefs.putBoolean(key, open)
        openMap[tag] = open
    }

    // 切换一项；一项不留时不存，只置 blocked
    fun toggle(code: String, blocked: MutableState<Boolean>) {
        val all = getShenshaNameList()
        val current = ShenshaSettings.resolveEnabled(all, getEnabledShensha()).toMutableSet()
        // add returns false when code is already enabled, so this one step both enables and
        // disables it.
        if (!current.add(code)) current.remove(code)
        if (!saveEnabledShensha(ShenshaSettings.toSavedList(all, current))) blocked.value = true
    }

    // 整组：未全选时全选，全选时全不选
    fun selectGroup(g: ShenshaCatalog.ShenshaGroup, state: ShenshaCatalog.SelectionState, blocked: MutableState<Boolean>) {
        val all = getShenshaNameList()
        val current = ShenshaSettings.resolveEnabled(all, getEnabledShensha()).toMutableSet()
        if (state != ShenshaCatalog.SelectionState.ALL) current.addAll(g.items) else current.removeAll(g.items.toSet())
        if (!saveEnabledShensha(ShenshaSettings.toSavedList(all, current))) blocked.value = true
    }

    /**
     * Reads the effective flag (memory, then preferences) and stores its inverse in both places.
     */
    fun toggleGroupOpen(tag: String) = setGroupOpen(tag, !isGroupOpen(tag))

    // Drops the in-memory cache and group flags.
    override fun onAction() {
        cache.value = null
        // With openMap cleared, isGroupOpen falls back to the persisted values.
        openMap.clear()
    }
}
