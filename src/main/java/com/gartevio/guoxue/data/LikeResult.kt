package com.gartevio.guoxue.data

/**
 * 点赞切换结果。
 */
data class LikeResult(
    val liked: Boolean = false,
    val like_count: Int = 0
)
