package com.gartevio.guoxue.data

/**
 * All fields default to null, and the private from and to appear only through equals, hashCode,
 * copy and toString.
 */
data class BaziJuRel(
    val kind: String? = null,
    val zhi: List<String>? = null,
    val gong: String? = null,
    val wuxing: String? = null,
    val slots: List<String>? = null,
    val polarity: String? = null,
    val text: String? = null,
    private val from: String? = null,
    private val to: String? = null,
)
