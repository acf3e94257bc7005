package com.gartevio.guoxue.data

// 八字藏干：本气、中气、墓气、余气
data class BaziZhiGan(
    private val benqi: String? = null,
    private val zhongqi: String? = null,
    private val muqi: String? = null,
    private val yuqi: String? = null,
)
