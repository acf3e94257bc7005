package com.gartevio.guoxue.shop

import t3.b_2

/**
 * Money amounts arrive as strings defaulting to "0", and nested objects stay null when the
 * response omits them. Every field has a default, so an empty payload yields an empty order.
 */
data class MallOrderDetail(
    @b_2("order_id")
    val orderId: Int = 0,
    val no: String = "",
    val freight: String = "0",
    @b_2("pay_urls")
    val payUrls: MallPayUrls? = null,
    val statu: Int = 0,
    @b_2("statu_text")
    val statuText: String = "",
    val shipped: Boolean = false,
    @b_2("pay_statu")
    val payStatu: Int = 0,
    @b_2("total_price")
    val totalPrice: String = "0",
    @b_2("pay_price")
    val payPrice: String = "0",
    @b_2("order_time")
    val orderTime: Long = 0,
    @b_2("order_note")
    val orderNote: String = "",
    @b_2("coupon_deduct")
    val couponDeduct: String = "0",
    @b_2("refund_address")
    val refundAddress: String = "",
    @b_2("refund_reject_reason")
    val refundRejectReason: String = "",
    @b_2("can_comment")
    val canComment: Boolean = false,
    val commented: Boolean = false,
    val comment: MallComment? = null,
    val address: MallAddress? = null,
    val logistics: MallLogistics? = null,
    val items: List<MallOrderItem> = emptyList(),
)
