/*
 * Shortens full ten-god names to one character. Null or empty input gives an empty string, and
 * names not in the table come back unchanged.
 */
package com.gartevio.guoxue.data

object TenGodAbbrev {

    /**
     * Two spellings share 杀 and two share 元.
     */
    private val table = mapOf(
        "比肩" to "比",
        "劫财" to "劫",
        "食神" to "食",
        "伤官" to "伤",
        "偏财" to "才",
        "正财" to "财",
        "七杀" to "杀",
        "七煞" to "杀",
        "正官" to "官",
        "偏印" to "枭",
        "正印" to "印",
        "日元" to "元",
        "日主" to "元",
    )

    @JvmStatic
    fun abbreviate(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        return table[s] ?: s
    }
}
