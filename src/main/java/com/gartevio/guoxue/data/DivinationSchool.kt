/*
 * Lists divination schools with their key and button texts; each key builds that school's API base
 * URL through NetworkConfig.url, and findByKey maps a key back to its school.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
/** 起课流派及按钮文案。 */
enum class DivinationSchool(val key: String, val title: String, val formTitle: String, val action: String, val loadingText: String, val glyph: String) {
    JINKOU("jinkou", "金口诀", "金口诀起课", "起 课", "起课中…", "金"),
    LIUYAO("liuyao", "六爻", "六爻起卦", "起 卦", "起卦中…", "爻"),
    XUANKONG("xuankong", "玄空风水", "玄空排盘", "排 盘", "排盘中…", "玄"),
    ZIWEI("ziwei", "紫微斗数", "紫微排盘", "排 盘", "排盘中…", "紫"),
    MEIHUA("meihua", "梅花易数", "梅花排盘", "起 卦", "起卦中…", "梅"),
    QIMEN("qimen", "奇门遁甲", "奇门排盘", "排 盘", "排盘中…", "遁");

    val apiBaseUrl get() = NetworkConfig.url("https://divination.example/$key/api")

    companion object {
        // Matching is exact and case-sensitive, so an unknown key returns null.
        fun findByKey(key: String) = entries.firstOrNull { it.key == key }
    }
}
