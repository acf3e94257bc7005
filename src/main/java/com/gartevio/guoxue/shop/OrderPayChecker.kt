/*
 * Fetches one order's detail and reports it as paid when payStatus is 1 or status is at least 10;
 * for example, status 10 with payStatus 0 gives true, and no data gives false.
 */
package com.gartevio.guoxue.shop

/**
 * 查询订单详情：支付状态为 1 或订单状态不低于 10 时返回 true。
 */
internal class OrderPayChecker(
    private val repo: MallRepository,
    private val orderId: Int
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val result = repo.callWithRetry(OrderDetailCoroutine(repo, orderId, null))
        val detail = result.data as MallOrderDetail?
        return detail != null && (detail.payStatus == 1 || detail.status >= 10)
    }
}
