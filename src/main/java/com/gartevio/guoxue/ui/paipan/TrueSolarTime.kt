/*
 * Works out true solar time from a civil time string plus two server-given corrections in seconds,
 * and formats times and offsets for display.
 */
package com.gartevio.guoxue.ui.paipan

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/** 真太阳时 = 民用时间 + 经度校正 + 均时差；两项校正都以秒计，由排盘接口按出生地下发。 */
object TrueSolarTime {
    /** 出生地的匹配程度：命中市、只命中省（按省会算）、未命中。 */
    enum class MatchLevel { EXACT, PROVINCE_FALLBACK, NONE }

    /**
     * The same pattern is used to parse and to format, so the output keeps the input's shape.
     */
    private val FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** 校正后的时刻（同 [civilTime] 的格式）；任一项缺失或时间读不出时为 null。 */
    fun correctedTime(civilTime: String?, longitudeOffset: Int?, equationOfTime: Int?): String? {
        // A missing correction yields no time at all, rather than a partly corrected one.
        if (civilTime == null || longitudeOffset == null || equationOfTime == null) return null
        // A string that does not fit the pattern throws inside runCatching and becomes null.
        return runCatching {
            // The two corrections are added first: -600 and +200 give -400 seconds, so 12:00:00
            // becomes 11:53:20. Crossing midnight also moves the date.
            LocalDateTime.parse(civilTime, FULL).plusSeconds((longitudeOffset + equationOfTime).toLong()).format(FULL)
        }.getOrNull()
    }

    /** "yyyy-MM-dd HH:mm:ss" 只显示到分钟。 */
    fun formatClock(time: String?): String? = time?.takeIf { it.length >= 16 }?.take(16)

    /** 秒数显示为带符号的分秒，如 +14分08秒、−3分05秒。 */
    fun formatOffset(seconds: Int?): String? =
        seconds?.let { (if (it < 0) "−" else "+") + "${abs(it) / 60}分" + String.format(java.util.Locale.CHINA, "%02d秒", abs(it) % 60) }
}
