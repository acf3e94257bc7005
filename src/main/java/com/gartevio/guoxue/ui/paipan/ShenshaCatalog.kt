/*
 * Groups the 神煞 names from the server metadata, and turns the enabled set into a stored list and
 * back, where an empty stored list means all are shown.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziShenshaMeta

/** 神煞分组与一组的勾选状态。 */
object ShenshaCatalog {
    /** [tag] 为吉凶标签，取组名首字（吉神 → 吉）。 */
    data class ShenshaGroup(val title: String, val tag: String, val items: List<String>)

    /**
     * Whether all, none or some of a group's items are checked.
     */
    enum class SelectionState { ALL, NONE, PARTIAL }

    /** 神煞以名称为码，显示名即名称。 */
    fun labelFor(code: String): String = code
}

/** 神煞启用的规则：存的列表为空即全部显示，至少保留一项。 */
object ShenshaSettings {
    /** 按元数据的分组聚合，组序与组内顺序都随接口下发的顺序。 */
    fun buildGroups(metas: List<BaziShenshaMeta>): List<ShenshaCatalog.ShenshaGroup> =
        metas.groupBy { it.group }.map { (group, list) -> ShenshaCatalog.ShenshaGroup(group, group.take(1), list.map { it.name }) }

    /** 启用的神煞：未存过（空）时全部启用，否则只取系统里仍有的。 */
    fun resolveEnabled(system: List<String>, saved: List<String>): List<String> =
        if (saved.isEmpty()) system else system.filter { it in saved }

    /** 要存的列表：一项不留时为 null（不允许），全选时存空列表。 */
    fun toSavedList(system: List<String>, enabled: Set<String>): List<String>? = when {
        // Returns null when no enabled name is still in system, for example when only removed
        // names remain, so at least one stays on.
        enabled.none { it in system } -> null
        // A full selection is stored as empty, so resolveEnabled also turns on names that are
        // added to system later.
        system.all { it in enabled } -> emptyList()
        else -> system.filter { it in enabled }
    }
}
