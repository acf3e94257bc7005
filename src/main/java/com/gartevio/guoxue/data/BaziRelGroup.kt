/*
 * All four lists are nullable and default to null, so callers must null-check each.
 */
package com.gartevio.guoxue.data

data class BaziRelGroup(
    val gan: List<BaziRel>? = null,
    val zhi: List<BaziRel>? = null,
    val zhu: List<BaziZhuRel>? = null,
    val ju: List<BaziJuRel>? = null
)
