package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 农历月份数据
 */
data class BaziLunarMonth(
    @SerializedName("month_num") val monthNum: Int = 0,
    val month: Int = 0,
    val run: Int = 0,             // 闰月标记
    val label: String = "",
    val days: Int = 0,            // 天数
    val start: String = ""
)
