package com.gartevio.guoxue.shop

/**
 * 获取可开票订单。
 */
suspend fun MallRepository.mallInvoiceOrders(): ApiResult<List<InvoiceOrder>> = api.getInvoiceOrders()
