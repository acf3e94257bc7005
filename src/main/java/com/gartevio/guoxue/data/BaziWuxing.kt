/*
 * Holds an optional five-element summary (scores, percentages, gaps, strongest), with every field
 * nullable and defaulting to null.
 */
package com.gartevio.guoxue.data

data class BaziWuxing(
    val score: Map<String, Double>? = null,
    val pct: Map<String, Double>? = null,
    val god: Map<String, String>? = null,
    val lack: List<String>? = null,
    val strongest: String? = null,
    val caliber: String? = null,
)
