package com.gartevio.guoxue.data

/** 起运信息 */
data class BaziQiyun(
    val year: Int? = null,
    val month: Int? = null,
    val day: Int? = null,
    val shichen: Int? = null,
    @com.google.gson.annotations.SerializedName("diff_seconds")
    val diffSeconds: Long? = null,
    @com.google.gson.annotations.SerializedName("jiaoyun_sui")
    val jiaoyunSui: Int? = null,
    val text: String? = null,
    val caliber: String? = null,
)
