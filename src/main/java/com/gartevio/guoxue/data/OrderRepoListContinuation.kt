package com.gartevio.guoxue.data

/**
 * The page number is forwarded unchanged, with no bounds check here.
 */
suspend fun OrderRepo.list(page: Int): BaziResp<OrderListData> =
    safeCall { api.fetchOrders(page) }
