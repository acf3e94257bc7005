/*
 * Holds the order-list request as a suspend lambda that is run when invoked.
 */
package com.gartevio.guoxue.shop

/** MallRepository.mallOrderList 中的挂起调用：按状态、页码和页大小拉取订单列表 */
class MallOrderListContinuation(
        private val page: Int,
        private val pageSize: Int,
        private val repo: MallRepository,
        private val status: String
) : suspend () -> Any? {
    /**
     * The arguments go to orderList in the order status, page, pageSize, which is not the
     * constructor's order.
     */
    override suspend fun invoke(): Any? = repo.api.orderList(status, page, pageSize)
}
