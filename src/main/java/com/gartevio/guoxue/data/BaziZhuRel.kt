package com.gartevio.guoxue.data

/** Relation of one pillar: its ganzhi, mark, polarity and text. */
data class BaziZhuRel(
    val gz: String? = null,
    val mark: String? = null,
    val polarity: String? = null,
    val text: String? = null,
)
