/*
 * Holds one rule text line keyed by zhi, highlight defaulting to false.
 */
package com.gartevio.guoxue.ui.paipan

internal data class RuleSilingLine(
    val zhi: String,
    val text: String,
    val highlight: Boolean = false,
)
