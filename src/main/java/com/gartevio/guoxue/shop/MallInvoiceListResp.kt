/*
 * Wraps the invoices from a response, defaulting to an empty list.
 */
package com.gartevio.guoxue.shop

data class MallInvoiceListResp(val list: List<MallInvoice> = emptyList())
