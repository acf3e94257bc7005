/*
 * Holds order_no, price_pay and pay_status, which defaults to "pending".
 */
package com.gartevio.guoxue.data

data class OrderCreateResult(
    val order_no: String = "",
    val price_pay: Double = 0.0,
    val pay_status: String = "pending",
)
