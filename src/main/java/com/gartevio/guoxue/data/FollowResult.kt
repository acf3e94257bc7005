package com.gartevio.guoxue.data

/** Result of following / unfollowing. */
data class FollowResult(
    val followed: Boolean = false,
    val follow_count: Int = 0,
)
