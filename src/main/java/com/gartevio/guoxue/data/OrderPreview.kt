package com.gartevio.guoxue.data

/**
 * 下单试算：返回折扣价、券列表、可用支付方式、最大券推荐提示。
 */
data class OrderPreview(
    val price_origin: Double = 0.0,
    val member_discount: Double = 0.0,
    val coupon_id: Int = 0,
    val coupon_amount: Double = 0.0,
    val price_pay: Double = 0.0,
    val coupons: List<com.gartevio.guoxue.data.CouponBrief> = emptyList(),
    val best_hint: String = "none",
    val pay_channels: List<String> = emptyList()
)
