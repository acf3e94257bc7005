/*
 * Describes a mall coupon's id, discount, name, scope and validTo string, with couponId's JSON
 * name set explicitly for Gson.
 */
package com.gartevio.guoxue.shop

data class MallCouponDto(
    @field:com.google.gson.annotations.SerializedName("couponId")
    val couponId: Long = 0,
    val discount: Double = 1.0,
    val name: String = "",
    private val scope: String = "mall",
    val validTo: String = ""
)
