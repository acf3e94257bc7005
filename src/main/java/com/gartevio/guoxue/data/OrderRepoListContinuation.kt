package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * Fetches one page of orders, which ApiRepoHelper.safeCall wraps into an ApiResult.
 */
suspend fun OrderRepo.list(page: Int): ApiResult<OrderListData> =
    ApiRepoHelper.safeCall { api.fetchOrders(page) }
