package com.gartevio.guoxue.data

/**
 * orderNo is forwarded as given, even if empty or blank.
 */
suspend fun OrderRepo.pay(orderNo: String): BaziResp<PayOrderData> =
    safeCall { api.payOrder(orderNo) }
