package com.gartevio.guoxue.shop

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** 创建订单响应 */
data class MallOrderCreateResp(
    @SerializedName("order_id") val orderId: Int = 0,
    val no: String = "",
    val freight: String = "0",
    @SerializedName("total_price") val totalPrice: String = "0",
    @SerializedName("coupon_deduct") val couponDeduct: String = "0",
    @SerializedName("deduction_free") val deductionFree: Double = 0.0,
    @SerializedName("deduction_integral") val deductionIntegral: Double = 0.0,
    @SerializedName("pay_price") val payPrice: String = "0",
    @SerializedName("need_pay") val needPay: Boolean = false,
    @SerializedName("pay_params") val payParams: JsonObject? = null,
    @SerializedName("pay_urls") val payUrls: MallPayUrls? = null,
)
