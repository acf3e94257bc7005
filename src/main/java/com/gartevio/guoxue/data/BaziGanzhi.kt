/*
 * Holds one bazi chart read from JSON. Each of the year, month, day and hour pillars keeps its
 * combined ganzhi string, its gan and zhi parts, the zhi's gan data, changsheng data and a list of
 * shensha names. The chart also carries a chart-wide shensha block and nayin. Every property is
 * nullable with a null default, so keys missing from the JSON stay null. getShenshaByPillar maps a
 * PillarType to that pillar's shensha list.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziGanzhi(
    val time: String? = null,
    @SerializedName("ganzhi_year") val ganzhiYear: String? = null,
    @SerializedName("ganzhi_year_gan") val ganzhiYearGan: String? = null,
    @SerializedName("ganzhi_year_zhi") val ganzhiYearZhi: String? = null,
    @SerializedName("ganzhi_year_zhi_gan") val ganzhiYearZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_year_changsheng") val ganzhiYearChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_year_shensha") val ganzhiYearShensha: List<String>? = null,
    @SerializedName("ganzhi_month") val ganzhiMonth: String? = null,
    @SerializedName("ganzhi_month_gan") val ganzhiMonthGan: String? = null,
    @SerializedName("ganzhi_month_zhi") val ganzhiMonthZhi: String? = null,
    @SerializedName("ganzhi_month_zhi_gan") val ganzhiMonthZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_month_changsheng") val ganzhiMonthChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_month_shensha") val ganzhiMonthShensha: List<String>? = null,
    @SerializedName("ganzhi_day") val ganzhiDay: String? = null,
    @SerializedName("ganzhi_day_gan") val ganzhiDayGan: String? = null,
    @SerializedName("ganzhi_day_zhi") val ganzhiDayZhi: String? = null,
    @SerializedName("ganzhi_day_zhi_gan") val ganzhiDayZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_day_changsheng") val ganzhiDayChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_day_shensha") val ganzhiDayShensha: List<String>? = null,
    @SerializedName("ganzhi_hour") val ganzhiHour: String? = null,
    @SerializedName("ganzhi_hour_gan") val ganzhiHourGan: String? = null,
    @SerializedName("ganzhi_hour_zhi") val ganzhiHourZhi: String? = null,
    @SerializedName("ganzhi_hour_zhi_gan") val ganzhiHourZhiGan: BaziZhiGan? = null,
    @SerializedName("ganzhi_hour_changsheng") val ganzhiHourChangsheng: BaziChangsheng? = null,
    @SerializedName("ganzhi_hour_shensha") val ganzhiHourShensha: List<String>? = null,
    val shensha: BaziShenshaBlock? = null,
    val nayin: BaziNayin? = null
) {
    fun getShenshaByPillar(pillar: PillarType): List<String> {
        // The when is an expression with no else, so every PillarType needs its own branch; a null
        // list falls through to emptyList(), so callers never receive null.
        return when (pillar) {
            PillarType.YEAR -> ganzhiYearShensha
            PillarType.MONTH -> ganzhiMonthShensha
            PillarType.DAY -> ganzhiDayShensha
            PillarType.HOUR -> ganzhiHourShensha
        } ?: emptyList()
    }
}
