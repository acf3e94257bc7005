package com.gartevio.guoxue.data

// 八字藏干：本气、中气、墓气、余气
data class BaziZhiGan(
    val benqi: String? = null,
    val zhongqi: String? = null,
    val muqi: String? = null,
    val yuqi: String? = null,
)
