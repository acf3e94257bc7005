/*
 * Maps the listed characters to fixed ARGB colors as Long values, and every other character to one
 * shared default.
 */
package com.gartevio.guoxue.data

/** 按字符返回对应的 ARGB 颜色值 */
object ColorMap {
    @JvmStatic
    fun colorOf(char: Char): Long = when (char) {
        '勾', '空', '贵' -> 0xFF8A6A2EL
        '合', '龙' -> 0xFF3F7A44L
        '后', '玄', '阴' -> 0xFF2F6D94L
        '常', '虎' -> 0xFFC08A2EL
        '蛇', '雀' -> 0xFFB23A2EL
        else -> 0xFF6C6455L
    }
}
