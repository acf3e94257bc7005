/*
 * Coupon record with non-null defaults except usedAt, which stays null; discount defaults to 1.0
 * and status to available.
 */
package com.gartevio.guoxue.data

data class CouponItem(
    val couponId: Int = 0,
    val type: String = "",
    val scope: String = "",
    val scopeLabel: String = "",
    val name: String = "",
    val discount: Double = 1.0,
    val status: String = "available",
    val validTo: String = "",
    val createdAt: String = "",
    val usedAt: String? = null
)
