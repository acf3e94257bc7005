package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

/**
 * 申请发票。
 */
suspend fun MallRepository.mallInvoiceApply(
    orderId: Int,
    type: Int,
    title: String,
    taxNo: String,
    email: String,
): ApiResult<Unit> = api.invoiceApply(orderId, type, title, taxNo, email)
