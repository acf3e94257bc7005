package com.gartevio.guoxue.shop

/**
 * 申请发票。
 */
suspend fun MallRepository.mallInvoiceApply(
    orderId: Int,
    type: Int,
    title: String,
    taxNo: String,
    email: String,
): ApiResult<String> = api.applyInvoice(orderId, type, title, taxNo, email)
