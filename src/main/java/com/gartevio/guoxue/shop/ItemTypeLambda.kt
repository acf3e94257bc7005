/*
 * Gives each invoice index a content type from NullInvoiceContent, always null.
 */
package com.gartevio.guoxue.shop

private class ItemTypeLambda(private val contentType: NullInvoiceContent, private val items: List<MallInvoice>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
