/*
 * Pairs a string list with a BaziZonghe; either stays null when absent.
 */
package com.gartevio.guoxue.data

data class BaziShenshaBlock(
    val changgui: List<String>? = null,
    val zonghe: BaziZonghe? = null,
)
