package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 下单试算：返回折扣价、券列表、可用支付方式、最大券推荐提示。
 */
data class OrderPreview(
    @SerializedName("price_origin") val priceOrigin: Double = 0.0,
    @SerializedName("member_discount") val memberDiscount: Double = 0.0,
    @SerializedName("coupon_id") val couponId: Int = 0,
    @SerializedName("coupon_amount") val couponAmount: Double = 0.0,
    @SerializedName("price_pay") val pricePay: Double = 0.0,
    val coupons: List<com.gartevio.guoxue.data.CouponBrief> = emptyList(),
    @SerializedName("best_hint") val bestHint: String = "none",
    @SerializedName("pay_channels") val payChannels: List<String> = emptyList()
)
