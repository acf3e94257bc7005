/*
 * Wraps the invoice order list, which defaults to empty when not given.
 */
package com.gartevio.guoxue.shop

data class MallInvoiceOrdersResp(val list: List<MallInvoiceOrder> = emptyList())
