/*
 * Keeps an order number so that one suspend call fetches that order's detail.
 */
package com.gartevio.guoxue.data

/** 加载订单详情。 */
class OrderDetailContinuation(private val orderNo: String) {
    suspend operator fun invoke() = OrderRepo.api.fetchOrderDetail(orderNo)
}
