package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 大运信息。
 */
data class BaziDayun(
    val yinyang: String? = null,
    val sunni: String? = null,
    val nowqiyun: String? = null,
    @SerializedName("nowjiaoyun_year") val nowjiaoyunYear: Int? = null,
    @SerializedName("nowjiaoyun_sui") val nowjiaoyunSui: String? = null
)
