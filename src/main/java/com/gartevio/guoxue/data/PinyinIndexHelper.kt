/*
 * Maps a name to a one-character index group. ASCII first characters map directly, and other
 * characters are GBK-encoded and matched against a table of start codes.
 */
package com.gartevio.guoxue.data

import java.nio.charset.Charset

/** 取首字拼音首字母，用于字母索引分组。 */
object PinyinIndexHelper {

    private val TABLE: List<Pair<String, Int>> = listOf(
        "A" to 0xB0A1, "B" to 0xB0C5, "C" to 0xB2C1, "D" to 0xB4EE, "E" to 0xB6EA,
        "F" to 0xB7A2, "G" to 0xB8C1, "H" to 0xB9FE, "J" to 0xBBF7, "K" to 0xBFA6,
        "L" to 0xC0AC, "M" to 0xC2E8, "N" to 0xC4C3, "O" to 0xC5B6, "P" to 0xC5BE,
        "Q" to 0xC6DA, "R" to 0xC8BB, "S" to 0xC8F6, "T" to 0xCBFA, "W" to 0xCDDA,
        "X" to 0xCEF4, "Y" to 0xD1B9, "Z" to 0xD4D1,
    )

    /** 查表范围的上限（GBK 编码） */
    private const val TABLE_END = 0xD7F9

    /**
     * TABLE's letters in the same order, plus "#" at the end.
     */
    val railLetters: List<String> =
        "ABCDEFGHJKLMNOPQRSTWXYZ".map { it.toString() } + "#"

    /**
     * Null if the runtime lacks GBK, so every non-ASCII name then falls into "#".
     */
    private val gbk: Charset? = try {
        Charset.forName("GBK")
    } catch (_: Throwable) {
        null
    }

    /**
     * 返回单字符组名：`A`–`Z` 或默认的 `#`（非拉丁首字、数字符号、无法映射的汉字等）。
     */
    fun getIndexLetter(name: String?): String {
        val ch = name?.firstOrNull() ?: return "#"
        // Digits and symbols go to "#", and letters are uppercased, so "abc" becomes "A".
        if (ch.code < 128) {
            return if (ch.isLetter()) ch.uppercaseChar().toString() else "#"
        }
        val charset = gbk ?: return "#"
        val pair = ch.toString().toByteArray(charset)
        if (pair.size != 2) return "#"
        // The two bytes are joined high byte first into one unsigned code.
        val code = ((pair[0].toInt() and 0xff) shl 8) or (pair[1].toInt() and 0xff)
        // Codes below the first table entry or above TABLE_END are "#".
        if (code < TABLE[0].second || code > TABLE_END) return "#"
        var letter = "#"
        // Each offset at or below code overwrites letter, so the last match wins; this relies on
        // TABLE being in ascending order.
        for ((l, offset) in TABLE) {
            if (code >= offset) {
                letter = l
            }
        }
        return letter
    }
}
