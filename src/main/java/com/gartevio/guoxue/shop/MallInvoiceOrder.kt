/*
 * Describes one order for invoicing, with SerializedName mapping the keys order_id, pay_price and
 * order_time.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName


data class MallInvoiceOrder(
    @SerializedName("order_id") val orderId: Int = 0,
    val no: String = "",
    val title: String = "",
    @SerializedName("pay_price") val payPrice: String = "",
    @SerializedName("order_time") val orderTime: Long = 0L
)
