/*
 * Gson model whose @SerializedName annotations map snake_case JSON keys such as lunar_year onto
 * camelCase properties, while solar and zodiac already match.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON keep these defaults.
 */
data class BaziConvertData(
    val solar: String = "",
    @SerializedName("lunar_year") val lunarYear: Int = 0,
    @SerializedName("lunar_month") val lunarMonth: Int = 0,
    @SerializedName("lunar_day") val lunarDay: Int = 0,
    @SerializedName("is_run") val isRun: Int = 0,
    @SerializedName("month_num") val monthNum: Int = 0,
    @SerializedName("label_month") val labelMonth: String = "",
    @SerializedName("label_day") val labelDay: String = "",
    val zodiac: String = "",
    @SerializedName("year_big") val yearBig: String = "",
    @SerializedName("ganzhi_year") val ganzhiYear: String = "",
    @SerializedName("ganzhi_month") val ganzhiMonth: String = "",
    @SerializedName("ganzhi_day") val ganzhiDay: String = ""
)
