package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 人元司令分野。 */
data class BaziRenyuanSiling(
    /** 月支，如「卯」。 */
    @SerializedName("month_zhi") val monthZhi: String? = null,
    /** 节气。 */
    val jieqi: String? = null,
    /** 节气交节时间。 */
    @SerializedName("jieqi_time") val jieqiTime: String? = null,
    @SerializedName("elapsed_days") val elapsedDays: Int? = null,
    @SerializedName("elapsed_hours") val elapsedHours: Int? = null,
    /** 当令人元天干，如「戊」。 */
    val gan: String? = null,
    val wuxing: String? = null,
    val text: String? = null,
    val caliber: String? = null
)
