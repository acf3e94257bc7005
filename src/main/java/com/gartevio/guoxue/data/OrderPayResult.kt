package com.gartevio.guoxue.data

import com.gartevio.guoxue.pay.WxPayParams

/**
 * Result of requesting payment for an order:
 *   { paid, channel, order_string, code_url, pay_url, pay_params }
 */
data class OrderPayResult(
    val paid: Boolean = false,
    val channel: String = "",
    val order_string: String = "",
    val code_url: String = "",
    val pay_url: String = "",
    val pay_params: WxPayParams? = null,
)
