/*
 * Requests a refund for one order by passing its id and reason to the repository's API.
 */
package com.gartevio.guoxue.shop

/**
 * 订单退款
 */
internal class MallOrderRefundContinuation(
    private val repository: MallRepository,
    private val id: Int,
    private val reason: String
) {
    suspend operator fun invoke() = repository.api.orderRefund(id, reason)
}
