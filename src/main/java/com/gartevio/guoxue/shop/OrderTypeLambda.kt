/*
 * Gives each order index a content type from NullOrderContent, always null.
 */
package com.gartevio.guoxue.shop

private class OrderTypeLambda(private val contentType: NullOrderContent, private val items: List<MallInvoiceOrder>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
