/*
 * Brief coupon record in which every field has a default, and the discount factor defaults to 1.0.
 */
package com.gartevio.guoxue.data

data class CouponBrief(
    val couponId: Int = 0,      // 券ID
    val discount: Double = 1.0, // 折扣系数
    val scope: String = "",     // 适用范围
    val scopeLabel: String = "",
    val name: String = "",
    val validTo: String = ""    // 到期时间
)
