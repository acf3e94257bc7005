/*
 * Maps a stem or branch character to its element name; any other character, such as 'A', yields
 * "".
 */
package com.gartevio.guoxue.data

object ElementMapper {
    // 干支 → 五行（甲乙木、丙丁火、戊己土、庚辛金、壬癸水）
    @JvmStatic
    fun elementOf(c: Char): String = when (c) {
        '甲', '乙', '寅', '卯' -> "木"
        '丙', '丁', '巳', '午' -> "火"
        '戊', '己', '辰', '戌', '丑', '未' -> "土"
        '庚', '辛', '申', '酉' -> "金"
        '壬', '癸', '亥', '子' -> "水"
        else -> ""
    }
}
