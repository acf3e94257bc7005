package com.gartevio.guoxue.data

/**
 * 八字综合信息
 */
data class BaziZonghe(
    val niankong: String? = null,
    val yuekong: String? = null,
    val rikong: String? = null,
    val shikong: String? = null,
    val taiyuan: String? = null,
    val minggong: String? = null,
    val shengong: String? = null,
)
