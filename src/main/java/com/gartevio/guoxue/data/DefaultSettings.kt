package com.gartevio.guoxue.data

/**
 * 八字设置的内置默认值,以及各设置项存在 [BaziPrefs] 里的键(域段 + "." + 字段名)。
 */
object DefaultSettings {

    /** 字段域:键前缀;rulesTab 为 true 的域属于「规则」页。 */
    enum class RuleDataSource(val v: String, val rulesTab: Boolean) {
        BASIC("bz.rules.basic", true),
        PATTERN("bz.rules.pattern", true),
        SHENSHA("bz.rules.shensha", true),
        CANGGAN("bz.rules.canggan", true),
        RELATIONS("bz.rules.relations", true),
        PRO("bz.rules.pro", true),
        DISPLAY("bz.display", false),
        UI("bz.ui", false),
    }

    /** 一次重置所清除的设置组。 */
    enum class SettingGroup { BASIC, PATTERN, SHENSHA, CANGGAN, RELATIONS, PRO, DISPLAY_TAB, RULES_TAB, BASIC_DISPLAY, PRO_DISPLAY }

    fun canon(sec: RuleDataSource, key: String): String = "${sec.v}.$key"

    fun prefKey(sec: RuleDataSource, key: String): String = canon(sec, key)

    fun jiaoyunSchoolKey(): String = prefKey(RuleDataSource.PRO, "jiaoyunSchool")

    fun defaultsOf(sec: RuleDataSource): Map<String, Any> = when (sec) {
        RuleDataSource.BASIC -> mapOf("zwzs" to false, "dfs" to false, "yearBoundary" to "立春", "jieqiMethod" to "定气")
        RuleDataSource.PATTERN -> mapOf("ageMode" to "xu")
        RuleDataSource.SHENSHA -> mapOf("enabled" to "")
        RuleDataSource.CANGGAN -> emptyMap()
        RuleDataSource.RELATIONS -> mapOf("enabled" to "")
        RuleDataSource.PRO -> mapOf("minggongShengong" to false, "jiaoyunSchool" to "zhengtong")
        RuleDataSource.DISPLAY -> mapOf(
            "cangganAll" to true, "shenshaMode" to "常用", "jiaoyunInBand" to true, "ganzhiRelations" to true,
            "luckDuration" to 10, "renyuanSiling" to false, "markers" to emptyMap<String, Any>(),
            "basic" to mapOf("shensha" to true), "professional" to mapOf("shensha" to true),
            "sectionOrder" to "natalFirst", "natalOrder" to "hourFirst", "flowOrder" to "luckFirst",
            "wuxingColor" to true, "knowledgeTooltip" to true, "theme" to "system",
        )
        RuleDataSource.UI -> mapOf("shenshaGroupsOpen" to emptyMap<String, Boolean>())
    }

    /** 「显示」页重置时保留的键:基础/专业显示各有自己的重置。 */
    fun keptDisplayKeys(): Set<String> =
        setOf(canon(RuleDataSource.DISPLAY, "basic"), canon(RuleDataSource.DISPLAY, "professional"))

    /** 默认改为关闭的开关:清掉已存值,使其读回默认。 */
    fun switchesOffKeys(): Set<String> =
        setOf(prefKey(RuleDataSource.BASIC, "zwzs"), prefKey(RuleDataSource.BASIC, "dfs"))

    /** 旧版「规则」页的顶层键。 */
    fun internalLegacyMainRules(): Set<String> = setOf("bz.rules.siling")

    fun reset(group: SettingGroup) = BaziPrefs.clearGroup(group)
}
