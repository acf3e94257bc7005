/*
 * Holds start-of-luck (qiyun) age and jiaoyun timing from JSON, with snake_case keys mapped by
 * Gson; every field may be absent and is then null.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 起运与交运信息（正统算法）。 */
data class BaziJiaoyunZhengtong(
    @SerializedName("qiyun_years") val qiyunYears: Int? = null,
    @SerializedName("qiyun_months") val qiyunMonths: Int? = null,
    @SerializedName("qiyun_days") val qiyunDays: Int? = null,
    @SerializedName("qiyun_text") val qiyunText: String? = null,
    @SerializedName("jiaoyun_md") val jiaoyunMd: String? = null,
    @SerializedName("jiaoyun_year") val jiaoyunYear: Int? = null,
    @SerializedName("jiaoyun_sui") val jiaoyunSui: Int? = null,
    val caliber: String? = null,
) {
    /**
     * Needs both a year and a non-empty month-day, e.g. year 2031 and md "3月5日" give
     * "2031年3月5日交运"; otherwise the label is a dash.
     */
    val jiaoyunLabel: String get() = if (jiaoyunYear != null && !jiaoyunMd.isNullOrEmpty()) "${jiaoyunYear}年${jiaoyunMd}交运" else "—"
}
