package com.gartevio.guoxue.data

// 直播预约：是否已预约、报名人数、频道
data class LiveSubscribeData(
    val subscribed: Int = 0,
    val signup_cnt: Int = 0,
    val channel: String = ""
)
