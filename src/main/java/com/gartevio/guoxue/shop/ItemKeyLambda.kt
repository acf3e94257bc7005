/*
 * Turns an index into an invoice row key by passing items[index] to key.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.MappingInvoker

/** 发票行 key。 */
private class ItemKeyLambda(private val key: MappingInvoker, private val items: List<MallInvoice>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
