/*
 * A playback address with its type (hls by default), expiry time and a list of selectable
 * qualities.
 */
package com.gartevio.guoxue.data

data class DiscoverPlayUrl(
    val url: String = "",
    val url_type: String = "hls",
    val expire_at: Long = 0L,
    val duration: String = "",
    val quality: String = "",
    val qualities: List<PlayQuality> = emptyList()
)
