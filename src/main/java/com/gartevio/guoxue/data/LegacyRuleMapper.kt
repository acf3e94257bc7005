package com.gartevio.guoxue.data

/**
 * 旧顶层平参 key → 命名空间 canon key 的迁移表,
 * 以及不迁移、只待清除的旧 key。
 */
object LegacyRuleMapper {

    /** 旧 key → (字段域, canon key)。 */
    val LEGACY_TO_DOMAIN: Map<String, Pair<DefaultSettings.RuleDataSource, String>> = mapOf(
        "zwzs" to (DefaultSettings.RuleDataSource.BASIC to "zwzs"),
        "dfs" to (DefaultSettings.RuleDataSource.BASIC to "dfs"),
        "canggan_all" to (DefaultSettings.RuleDataSource.DISPLAY to "cangganAll"),
        "shensha_mode" to (DefaultSettings.RuleDataSource.DISPLAY to "shenshaMode"),
        "jiaoyun_in_band" to (DefaultSettings.RuleDataSource.DISPLAY to "jiaoyunInBand"),
        "ganzhi_relations" to (DefaultSettings.RuleDataSource.DISPLAY to "ganzhiRelations"),
        "minggong_shengong" to (DefaultSettings.RuleDataSource.PRO to "minggongShengong"),
    )

    /** **不迁移**的旧 key 及原因。 */
    private val DROPPED: Map<String, String> = mapOf(
        "siling" to "只画不接的旧本地键,取值集合是「按节气日数/固定三分」,与新的 " +
                "bz.rules.siling (五本古籍五选一)不是同一个轴,强行映射会让用户的旧选择变成" +
                "一个语义完全不同的值。",
        "liupai" to "旧本地键,取值集合是「三日一年/精确到时」,已被 " +
                "bz.rules.pro.jiaoyunSchool (民间派/正统派)取代 —— 2026-08-29 终审 F3 起是" +
                "**事实上的取代**:⑫ 屏「流派」那一行 已改接新键,旧键零读写点(此前它是「只画不接」" +
                "的死键,判词写的是将来时)。两者取值集合不同,不能对应,旧值直接丢;键名仍留在 " +
                "LEGACY_FLAT_TO_CLEAR 里等着被清。",
        "shensha_optins" to "本地恒为空集且从未有过编辑入口,迁移它等于迁移一个空值。更要紧的是它与" +
                "服务端已上线的 同名键**同名异义**(web 存 14 项可选的勾选子集、空=只显示 13 条默认;" +
                "新契约语义是 27 项 选择集、空=全选),沾上它两个方向都会静默错。新家是 " +
                "bz.rules.shensha.enabled。",
    )

    /**
     * The clear set is exactly the DROPPED keys. Adding an entry to DROPPED therefore also queues
     * that key for deletion under RULES_TAB.
     */
    private val LEGACY_FLAT_TO_CLEAR: Set<String> = DROPPED.keys

    /** 旧 key → 域字段简称(域段 + "." + canon key);未收录返 null。 */
    fun toDomainKey(legacy: String): String? =
        LEGACY_TO_DOMAIN[legacy]?.let { (sec, v) -> "${sec.v}.$v" }

    /**
     * 某一设置组对应的键集合。RULES_TAB 额外并入待清除的旧平参键
     * 与 [DefaultSettings.internalLegacyMainRules]。
     */
    fun keysForTab(g: DefaultSettings.SettingGroup): Set<String> {
        // This is a when used as an expression over the enum, so it must be exhaustive: a new
        // SettingGroup entry will not compile until it is mapped here.
        val sparse = when (g) {
            DefaultSettings.SettingGroup.BASIC -> listOf(DefaultSettings.RuleDataSource.BASIC.v)
            DefaultSettings.SettingGroup.PATTERN -> listOf(DefaultSettings.RuleDataSource.PATTERN.v)
            DefaultSettings.SettingGroup.SHENSHA -> listOf(DefaultSettings.RuleDataSource.SHENSHA.v)
            DefaultSettings.SettingGroup.CANGGAN -> listOf(DefaultSettings.RuleDataSource.CANGGAN.v)
            DefaultSettings.SettingGroup.RELATIONS -> listOf(DefaultSettings.RuleDataSource.RELATIONS.v)
            DefaultSettings.SettingGroup.PRO -> listOf(DefaultSettings.RuleDataSource.PRO.v)
            DefaultSettings.SettingGroup.DISPLAY_TAB -> listOf(DefaultSettings.RuleDataSource.DISPLAY.v)
            // Takes the v of every RuleDataSource whose rulesTab flag is true, in declaration
            // order. toSet then removes any repeats.
            DefaultSettings.SettingGroup.RULES_TAB ->
                DefaultSettings.RuleDataSource.values().filter { it.rulesTab }.map { it.v }
            // The two display groups return one canon key inside the DISPLAY domain instead of the
            // whole domain segment.
            DefaultSettings.SettingGroup.BASIC_DISPLAY ->
                listOf(DefaultSettings.canon(DefaultSettings.RuleDataSource.DISPLAY, "basic"))
            DefaultSettings.SettingGroup.PRO_DISPLAY ->
                listOf(DefaultSettings.canon(DefaultSettings.RuleDataSource.DISPLAY, "professional"))
        }.toSet()
        // Only RULES_TAB merges in legacy keys, so the other groups never touch old flat keys.
        return if (g == DefaultSettings.SettingGroup.RULES_TAB)
            sparse + LEGACY_FLAT_TO_CLEAR + DefaultSettings.internalLegacyMainRules()
        else sparse
    }
}
