/*
 * Defers one orderPay call for a fixed order id and channel until the continuation is invoked,
 * then returns the API's result.
 */
package com.gartevio.guoxue.shop

class MallOrderPayContinuation(
    private val repo: MallRepository,
    private val orderId: Int,
    private val channel: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repo.api.orderPay(orderId, channel)
    }
}
