/*
 * Holds one shop order as parsed by Gson, mapping snake_case JSON keys to Kotlin names through
 * @SerializedName, with a default for every field.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/**
 * totalCount is recomputed on each read: items with num 2 and 3 give 5, and an empty items list
 * gives 0.
 */
data class MallOrder(
    @SerializedName("order_id") val orderId: Int = 0,
    /** 订单号 */
    val no: String = "",
    @SerializedName("pay_urls") val payUrls: MallPayUrls? = null,
    val statu: Int = 0,
    @SerializedName("statu_text") val statuText: String = "",
    val shipped: Boolean = false,
    @SerializedName("pay_statu") val payStatu: Int = 0,
    /** 订单总额 */
    @SerializedName("total_price") val totalPrice: String = "0",
    /** 实付 */
    @SerializedName("pay_price") val payPrice: String = "0",
    @SerializedName("order_time") val orderTime: Long = 0,
    /** 是否可评价 */
    @SerializedName("can_comment") val canComment: Boolean = false,
    val commented: Boolean = false,
    val items: List<MallOrderItem> = emptyList(),
) {
    /** 所有商品数量之和 */
    val totalCount: Int get() = items.sumOf { it.num }
}
