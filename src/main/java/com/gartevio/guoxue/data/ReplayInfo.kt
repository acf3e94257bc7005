package com.gartevio.guoxue.data

/** 回放信息：url 为默认清晰度的地址，空表示回放尚未生成。 */
data class ReplayInfo(
    val url: String = "",
    val qualities: List<PlayQuality> = emptyList(),
    val defaultQuality: String = "",
)
