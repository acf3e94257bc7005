/*
 * Holds four optional relation lists; any left out stays null.
 */
package com.gartevio.guoxue.data

data class BaziGraph(
    val ganRow: List<BaziRel>? = null,
    val vertical: List<BaziRel>? = null,
    val zhiRow: List<BaziRel>? = null,
    val zhuMark: List<BaziZhuRel>? = null,
)
