/*
 * Holds a url with its url_type, expire_at, duration and quality, plus a qualities list defaulting
 * to empty.
 */
package com.gartevio.guoxue.data

data class PlayUrl(
    val url: String = "",
    val url_type: String = "",
    val expire_at: Long = 0L,
    val duration: String = "",
    val quality: String = "",
    val qualities: List<PlayQuality> = emptyList()
)
