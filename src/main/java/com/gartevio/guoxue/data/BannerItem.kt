package com.gartevio.guoxue.data

/** 公开课直播条目（首页直播行）。时间为秒，status 为 living / not_started / ended。 */
data class BannerItem(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val teacher: String = "",
    val cover: String = "",
    val status: String = "",
    val onlineCount: Int = 0,
    val signupCount: Int = 0,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val subtitle: String = "",
    val price: String = "",
    val studentNum: Int = 0,
    val tag: String = "",
)
