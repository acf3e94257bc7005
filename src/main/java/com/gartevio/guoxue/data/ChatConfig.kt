/*
 * Holds chat limits and timings and normalises display nicknames.
 */
package com.gartevio.guoxue.data

object ChatConfig {
    const val MSG_TYPE_TEXT = 10001
    const val MAX_TEXT_LEN = 500
    const val MAX_RECONNECT = 2
    const val REFRESH_SETTLE_MS = 30_000L
    const val NICK_TAIL_LEN = 4

    fun sanitizeNickname(name: String?): String {
        var n = name.orEmpty().trim().toString()
        if (n.isEmpty()) return "易"
        // An 11-digit name starting with '1' keeps the prefix plus its last four digits, e.g.
        // 12345678901 becomes 易8901.
        if (n.length == 11 && n[0] == '1' && n.all { it in '0'..'9' }) {
            n = "易" + n.takeLast(NICK_TAIL_LEN)
        }
        return n
    }
}
