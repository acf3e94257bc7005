/*
 * Maps a heavenly stem or earthly branch character to one of the five elements, then maps that
 * element to an ARGB color held in a Long. colorOfGanzhi chains the two lookups, for example '子'
 * gives "水" and then 0xFF2F6D94. Any character outside the table ends at the fallback 0xFF23201C.
 */
package com.gartevio.guoxue.ui.theme

/**
 * 五行色:由干支字推出五行,再映射到主题色。
 */
object FiveElementColors {

    /** 取天干、地支的五行属性,非干支字返回空串 */
    fun elementOfGanzhi(c: Char): String = when (c) {
        '甲', '乙' -> "木"
        '丙', '丁' -> "火"
        '戊', '己' -> "土"
        '庚', '辛' -> "金"
        '壬', '癸' -> "水"
        '子' -> "水"
        '寅', '卯' -> "木"
        '丑', '辰', '未', '戌' -> "土"
        '巳', '午' -> "火"
        '申', '酉' -> "金"
        '亥' -> "水"
        else -> ""
    }

    /** 五行 → 主题色,未知五行返回中性色 */
    fun colorOfElement(name: String): Long = when (name) {
        "金" -> 0xFFC08A2E
        "木" -> 0xFF3F7A44
        "水" -> 0xFF2F6D94
        "火" -> 0xFFB23A2E
        "土" -> 0xFF8A6A2E
        else -> 0xFF23201C
    }

    /** 按字符串首字取主题色,空或 null 返回中性色 */
    fun colorOfFirstChar(first: String?): Long {
        // A null or empty string returns the same fallback that colorOfElement uses for an unknown
        // element, so every input without a usable first character yields 0xFF23201C.
        val c = first?.firstOrNull() ?: return 0xFF23201C
        return colorOfGanzhi(c)
    }

    /** 由干支字直接取主题色 */
    fun colorOfGanzhi(c: Char): Long = colorOfElement(elementOfGanzhi(c))
}
