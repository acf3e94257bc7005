package com.gartevio.guoxue.data

/**
 * 格局
 */
data class BaziGeju(
    val name: String? = null,
    val type: String? = null,
    val yueling: String? = null,   // 月令
    val caliber: String? = null,
)
