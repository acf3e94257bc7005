/*
 * Supplies picker data and formatting helpers for Chinese calendar input: hour and minute option
 * lists, the ten stems, month and hour pillars derived from a stem, branches filtered by stem
 * parity, masked text, a date-time string and month lengths. All state is fixed lists inside the
 * object, so calls need no particular order. Any stem or branch lookup that fails falls back to
 * index 0.
 */
package com.gartevio.guoxue.data

import java.util.Locale

object NameFormatter {
    /** 空选择（"未知"占位 index） */
    const val UNKNOWN_INDEX: Int = 0

    /** 支持的年范围提示文案 */
    const val YEAR_RANGE_LABEL: String = "1900–2100"

    private val GANS = listOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    private val ZHIS = listOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")

    /** 按天干阴阳返回地支列表：偶数（阳干）→ 阳支，奇数（阴干）→ 阴支 */
    private val YANG_ZHIS = listOf("子", "寅", "辰", "午", "申", "戌")
    private val YIN_ZHIS = listOf("丑", "卯", "巳", "未", "酉", "亥")

    data class LunarInput(val y: Int, val mo: Int, val d: Int, val h: Int, val mi: Int)
    data class QuickInput(val y: Int, val mo: Int, val d: Int, val h: Int, val mi: Int)

    fun getHourOptions(): List<String> {
        // "未知" sits at UNKNOWN_INDEX 0, so hour h is at index h+1 and the list has 25 entries.
        val hours = listOf("未知") + (0..23).map {
            String.format(Locale.CHINA, "%02d", it)
        }
        return hours
    }

    fun getMinuteOptions(): List<String> {
        val minutes = listOf("未知") + (0..59).map {
            String.format(Locale.CHINA, "%02d", it)
        }
        return minutes
    }

    fun getGans(): List<String> = GANS

    /** 按年干起寅月推算 12 个月柱 */
    fun getMonthPillars(yearGan: String): ArrayList<String> {
        // An unknown stem gives -1 from indexOf, which is raised to 0, so it is treated as 甲.
        val yi = GANS.indexOf(yearGan).coerceAtLeast(0)
        // Example: for 甲 (0), start is 2, so the 寅 month gets GANS[2] = 丙, giving 丙寅; for 乙 (1),
        // start is 4, giving 戊寅.
        val start = (yi % 5) * 2 + 2
        return ZHIS.indices.mapTo(ArrayList()) { zi ->
            val monthZhiIdx = (zi + 10) % 12
            GANS[(start + monthZhiIdx) % 10] + ZHIS[zi]
        }
    }

    /** 按日干起甲子推算 12 个时辰柱 */
    fun getHourPillars(dayGan: String): ArrayList<String> {
        val di = GANS.indexOf(dayGan).coerceAtLeast(0)
        // Example: 甲 and 己 both give start 0, so 子 is 甲子; 乙 gives start 2, so 子 is 丙子.
        val start = (di % 5) * 2
        return ZHIS.indices.mapTo(ArrayList()) { zi ->
            GANS[(start + zi) % 10] + ZHIS[zi]
        }
    }

    /**
     * 按天干阴阳返回可选地支（阳干→阳支，阴干→阴支）
     */
    fun getZhisByGan(gan: String): List<String> {
        val idx = GANS.indexOf(gan).coerceAtLeast(0)
        // Even stem indexes are yang, so an unknown stem, coerced to 0, also gets the yang
        // branches.
        return if (idx % 2 == 0) YANG_ZHIS else YIN_ZHIS
    }

    /** 隐藏时返回 "*"，否则返回原值（null 视作空串） */
    fun maskText(text: String?, hidden: Boolean): String = if (!hidden) text ?: "" else "*"

    /**
     * 构建出生时间字符串："日期 时间"
     *
     * - @param date 已选日期；为空返回 ""
     * - @param time 可选的时间；非空时用它
     * - @param hourZhi 当 time 为空时用地支推中间时刻
     */
    fun buildDateTime(date: String?, time: String?, hourZhi: String): String {
        if (date.isNullOrEmpty()) return ""
        // A non-empty time is used as given, without reformatting.
        val hh: String = if (!time.isNullOrEmpty()) {
            time
        } else {
            val zi = ZHIS.indexOf(hourZhi).coerceAtLeast(0)
            // Example: 午 (index 6) gives "12:00:00"; a branch not in ZHIS falls back to 0 and
            // gives "00:00:00".
            val midHour = zi * 2
            String.format(Locale.CHINA, "%02d:00:00", midHour)
        }
        return date + " " + hh
    }

    /** 获取对应月份的精确天数（考虑闰年） */
    fun daysInMonth(y: Int, m: Int): Int {
        // Example: 1900 is not a leap year, since it divides by 100 but not 400, while 2000 is.
        val isLeap = (y % 4 == 0 && y % 100 != 0) || (y % 400 == 0)
        return when (m) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (isLeap) 29 else 28
            else -> 0
        }
    }
}
