/*
 * Redemption outcome with reward type, coupon, level and duration fields, each defaulting to empty
 * or zero.
 */
package com.gartevio.guoxue.data

data class RedeemResult(
    val reward_type: String = "",
    val discount: Double = 0.0,
    val scope: String = "",
    val coupon_name: String = "",
    val coupon_valid_to: String = "",
    val level: String = "",
    val days: Int = 0,
    val expire: String = "",
    val overall: String = ""
)
