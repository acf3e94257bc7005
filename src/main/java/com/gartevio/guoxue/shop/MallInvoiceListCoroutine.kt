package com.gartevio.guoxue.shop

/**
 * 获取我的发票列表。
 */
suspend fun MallRepository.mallInvoiceList(): ApiResult<List<InvoiceItem>> = api.getInvoiceList()
