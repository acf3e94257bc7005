/*
 * Maps divination type keys and active-time keys to Chinese labels and internal codes. The tab
 * list is built once from the type map, with an extra leading entry.
 */
package com.gartevio.guoxue.data

object DivinationTypes {
    /** 起局类型 key → 名称 */
    private val typeNames: Map<String, String> = mapOf(
        "daliuren" to "大六壬",
        "qimen" to "奇门",
        "bazi" to "八字",
        "liuyao" to "六爻",
        "jinkou" to "金口",
        "meihua" to "梅花",
        "xuankong" to "玄空",
        "ziwei" to "紫微",
    )

    /** 含"全部"项（空串 key）。 */
    private val typeTabs: List<Pair<String, String>> =
        listOf("" to "全部") + (if (typeNames.isEmpty()) emptyList() else typeNames.entries.map { it.key to it.value })

    /**
     * An unknown key falls back to itself, so "foo" returns "foo".
     */
    fun getTypeName(key: String): String {
        val s = typeNames[key]
        return s ?: key
    }

    /**
     * Returns the same list instance on every call, with entries in mapOf insertion order after
     * the leading tab.
     */
    fun getTypeTabs(): List<Pair<String, String>> = typeTabs

    /** 起局时辰类型 */
    fun mapActiveTimeType(activeTimeType: String): String = when (activeTimeType) {
        "number", "random" -> "baoshu"
        "pillars" -> "sizhu"
        "manual" -> "shichen"
        else -> "zhengshi"
    }

    /**
     * Groups keys the same way as mapActiveTimeType, so the two when blocks must change together.
     * Any unlisted key gets 正时.
     */
    fun getActiveTimeLabel(key: String): String = when (key) {
        "number", "random" -> "报数"
        "pillars" -> "四柱"
        "manual" -> "时辰"
        else -> "正时"
    }
}
