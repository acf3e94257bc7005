/*
 * Turns lunar month and day numbers into Chinese text and returns an empty string for out-of-range
 * input.
 */
package com.gartevio.guoxue.data

/** 农历月份/日期中文格式化. */
object LunarText {
    private val months = listOf("正","二","三","四","五","六","七","八","九","十","冬","腊")
    private val dayOnes = listOf("十","一","二","三","四","五","六","七","八","九")

    fun formatDay(day: Int): String {
        if (day !in 1..30) return ""
        return when {
            // Index day % 10 puts day 10 at index 0: 3 gives 初三 and 10 gives 初十.
            day in 1..10 -> "初${dayOnes[day % 10]}"
            day == 20    -> "二十"
            day == 30    -> "三十"
            // For example, 15 gives 十五, and the else branch turns 23 into 廿三.
            day in 11..19 -> "十${dayOnes[day % 10]}"
            else          -> "廿${dayOnes[day % 10]}"
        }
    }

    fun formatMonth(month: Int): String {
        if (month !in 1..12) return ""
        // 11 gives 冬月 and 12 gives 腊月.
        return months[month - 1] + "月"
    }
}
