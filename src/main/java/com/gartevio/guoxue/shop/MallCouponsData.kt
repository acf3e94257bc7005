/*
 * Wraps a list of coupon entries, defaulting to an empty list.
 */
package com.gartevio.guoxue.shop

data class MallCouponsData(val coupons: List<MallCouponDto> = emptyList())
