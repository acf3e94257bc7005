/*
 * Lists the rows of the rule settings page and turns a stored rule value into the text shown at
 * the right of its row. rules() gives each row its key, title, field area and optional sub-page.
 * formatValue looks the value up in options, except for jiaoyunSchool, whose label comes from
 * SchoolOptions.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.DefaultSettings.RuleDataSource

/** 「规则设置」页的规则条目：键、所在字段域、子页入口，以及各键的可选值与显示名。 */
object AgeModeConfig {

    /**
     * Only yearBoundary and jieqiMethod are marked INERT in rules(); every other row takes the
     * ACTIVE default.
     */
    enum class RuleState { ACTIVE, INERT }

    /** 规则条目对应的子页。 */
    enum class HelpTopic { SHENSHA, RELATIONS, ZISHI, TRUE_SOLAR, CANGGAN, RENYUAN, PALACE, JIAOYUN, AGE_MODE }

    /**
     * No row in rules() sets hasHelp, so it stays false. requiresMember is true only for
     * minggongShengong and renyuanSiling.
     */
    data class RuleItem(
        val key: String,
        val title: String,
        val source: RuleDataSource,
        val helpTopic: HelpTopic? = null,
        val state: RuleState = RuleState.ACTIVE,
        val hasHelp: Boolean = false,
        val requiresMember: Boolean = false,
    )

    /** 键 → (值, 显示名)。 */
    val options: Map<String, List<Pair<String, String>>> = mapOf(
        "ageMode" to listOf("xu" to "虚岁", "shi" to "实岁"),
        "yearBoundary" to listOf("立春" to "立春", "正月初一" to "正月初一"),
        "jieqiMethod" to listOf("定气" to "定气", "平气" to "平气"),
    )

    /**
     * Builds a new list on each call. yearBoundary and jieqiMethod are the only rows with no
     * helpTopic.
     */
    fun rules(): List<RuleItem> = listOf(
        RuleItem("yearBoundary", "年界", RuleDataSource.BASIC, state = RuleState.INERT),
        RuleItem("jieqiMethod", "节气算法", RuleDataSource.BASIC, state = RuleState.INERT),
        RuleItem("zwzs", "子时", RuleDataSource.BASIC, HelpTopic.ZISHI),
        RuleItem("dfs", "真太阳时", RuleDataSource.BASIC, HelpTopic.TRUE_SOLAR),
        RuleItem("ageMode", "虚实岁", RuleDataSource.PATTERN, HelpTopic.AGE_MODE),
        RuleItem("jiaoyunSchool", "交运算法", RuleDataSource.PRO, HelpTopic.JIAOYUN),
        RuleItem("minggongShengong", "命宫身宫", RuleDataSource.PRO, HelpTopic.PALACE, requiresMember = true),
        RuleItem("cangganAll", "地支藏干", RuleDataSource.DISPLAY, HelpTopic.CANGGAN),
        RuleItem("renyuanSiling", "人元用事", RuleDataSource.DISPLAY, HelpTopic.RENYUAN, requiresMember = true),
        RuleItem("shensha", "神煞", RuleDataSource.SHENSHA, HelpTopic.SHENSHA),
        RuleItem("relations", "干支关系", RuleDataSource.RELATIONS, HelpTopic.RELATIONS),
    )

    /** 规则行右侧的取值文字；没有可显示的值时为 null。 */
    fun formatValue(key: String, v: Any?): String? = when {
        // A null value returns null before any lookup, so SchoolOptions never receives null.
        v == null -> null
        // jiaoyunSchool has no entry in options, so its label comes from SchoolOptions using the
        // value as a string. Other keys match by equality against the first item of each pair: for
        // example, ageMode with "xu" gives "虚岁". An unknown key or an unlisted value gives null.
        key == "jiaoyunSchool" -> SchoolOptions.schoolLabel(v.toString())
        else -> options[key]?.firstOrNull { it.first == v }?.second
    }
}
