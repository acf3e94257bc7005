/*
 * Holds optional bazi dayun sections, each null when absent, with jiaoyun_zhengtong mapped by its
 * Gson serialized name.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziDayunExt(
    val qiyun: BaziQiyun? = null,
    val jiaoyun: BaziJiaoyun? = null,
    private val current: BaziCol? = null,
    @SerializedName("jiaoyun_zhengtong") val jiaoyunZhengtong: BaziJiaoyunZhengtong? = null
)
