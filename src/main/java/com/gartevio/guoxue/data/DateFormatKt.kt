/*
 * Turns birth date-time values into display and request strings. formatDateTime branches on
 * calendarType: lunar and Gregorian values first clamp negative hours and minutes to zero. Unless
 * the late-zi flag is set, they then move back one hour under daylight saving. The result is
 * padded as "yyyy-MM-dd HH:mm:00". Type 2 returns the stored fantuiTime as is. formatTime and
 * clampNonNegative both treat a negative hour as unknown.
 */
package com.gartevio.guoxue.data

import java.util.Locale

/**
 * 将 BaziBirthValue 转为 yyyy-MM-dd HH:mm:00 字符串
 *
 *   - 时辰、分钟为负时按 0 处理
 *   - 晚子时（isHourNegative=true）：发送原始时分
 *   - 夏令时（isDst=true）：减一小时，hour=0 时退到前一天 23 点
 *   - calendarType=2：直接返回 fantuiTime
 */
fun formatDateTime(value: BaziBirthValue): String {
    return when (value.calendarType) {
        1 -> {
            // 农历：夏令时下 hour=0 且为初一时无法退到前一天，保留原始时分
            val lHour = if (value.lunarHour < 0) 0 else value.lunarHour
            val lMin = if (value.lunarMinute < 0) 0 else value.lunarMinute
            // The late-zi flag is checked before isDst, so a value with both set keeps its hour
            // unshifted.
            val lCal = if (value.isHourNegative) {
                NameFormatter.LunarInput(value.lunarYear, value.lunarMonth, value.lunarDay, lHour, lMin)
            } else if (value.isDst) {
                // 夏令时：hour>0 则 hour-1；hour=0 则前一天 23 点
                if (lHour > 0) {
                    NameFormatter.LunarInput(value.lunarYear, value.lunarMonth, value.lunarDay, lHour - 1, lMin)
                } else if (value.lunarDay > 1) {
                    NameFormatter.LunarInput(value.lunarYear, value.lunarMonth, value.lunarDay - 1, 23, lMin)
                } else {
                    null
                }
            } else {
                NameFormatter.LunarInput(value.lunarYear, value.lunarMonth, value.lunarDay, lHour, lMin)
            } ?: NameFormatter.LunarInput(value.lunarYear, value.lunarMonth, value.lunarDay, lHour, lMin)
            "%04d-%02d-%02d %02d:%02d:00".format(Locale.CHINA,
                lCal.y, lCal.mo, lCal.d,
                lCal.h, lCal.mi)
        }
        2 -> {
            value.fantuiTime
        }
        else -> {
            // 公历
            var hour = value.hour
            if (hour < 0) hour = 0
            var minute = value.minute
            if (minute < 0) minute = 0
            val cal = if (value.isHourNegative) {
                NameFormatter.QuickInput(value.year, value.month, value.day, hour, minute)
            } else if (value.isDst) {
                // 夏令时：hour-1，若hour=0则前一天23点
                if (hour > 0) {
                    NameFormatter.QuickInput(value.year, value.month, value.day, hour - 1, minute)
                } else {
                    // hour=0 → 前一天 23点
                    val prevDay = value.day - 1
                    if (prevDay >= 1) {
                        NameFormatter.QuickInput(value.year, value.month, prevDay, 23, minute)
                    } else if (value.month > 1) {
                        val pm = value.month - 1
                        val pd = NameFormatter.daysInMonth(value.year, pm)
                        NameFormatter.QuickInput(value.year, pm, pd, 23, minute)
                    } else {
                        // January 1 at hour 0 rolls back to December 31 of the previous year at
                        // 23, keeping the minute.
                        NameFormatter.QuickInput(value.year - 1, 12, 31, 23, minute)
                    }
                }
            } else {
                NameFormatter.QuickInput(value.year, value.month, value.day, hour, minute)
            }
            "%04d-%02d-%02d %02d:%02d:00".format(Locale.CHINA,
                cal.y, cal.mo, cal.d,
                cal.h, cal.mi)
        }
    }
}

/**
 * 格式化时分显示（时辰为负时返回"未知"，分钟为负时按 0 处理）
 */
fun formatTime(hour: Int, minute: Int): String {
    // The minute is not checked before this return; otherwise a negative minute shows as zero,
    // e.g. (9, -5) gives "09:00".
    if (hour < 0) return "未知"
    val min = if (minute < 0) 0 else minute
    return "%02d:%02d".format(Locale.CHINA, hour, min)
}

/**
 * 时辰为负时返回 -1，否则返回非负的分钟
 */
fun clampNonNegative(hour: Int, minute: Int): Int {
    if (hour < 0) return -1
    return if (minute < 0) 0 else minute
}
