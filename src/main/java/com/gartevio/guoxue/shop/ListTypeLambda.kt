/*
 * Gives each invoice index a content type from NullListContent, always null.
 */
package com.gartevio.guoxue.shop

private class ListTypeLambda(private val contentType: NullListContent, private val items: List<MallInvoice>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
