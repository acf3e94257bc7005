package com.gartevio.guoxue.data

/**
 * 我的会员状态。
 */
data class MemberMine(
    val level: String = "none",
    val level_raw: String = "none",
    val valid_until: Long = 0L,
    val is_permanent: Int = 0,
    val course_paid_total: String = "0",
    val has_offline: Int = 0,
    val source: String = "",
    val upgrade_hint: String = "",
)
