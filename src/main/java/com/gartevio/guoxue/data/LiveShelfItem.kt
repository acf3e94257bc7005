package com.gartevio.guoxue.data

/** 直播页货架项。 */
data class LiveShelfItem(
    val id: Int = 0,
    val res_type: String = "",
    val res_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val price_original: Double = 0.0,
    val price_live: Double = 0.0,
    val is_main: Boolean = false,
    val sort: Int = 0,
    val url: String = "",
    val is_pinned: Int = 0,
)
