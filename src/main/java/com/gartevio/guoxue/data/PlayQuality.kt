/*
 * Quality, label and url default to empty strings, and height is private.
 */
package com.gartevio.guoxue.data

data class PlayQuality(
    val quality: String = "",
    val label: String = "",
    val url: String = "",
    private val height: Int = 0,
)
