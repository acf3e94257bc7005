/*
 * Turns an index into an order row key by passing items[index] to key.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.SwitchLambda

/** 订单行 key。 */
private class OrderKeyLambda(private val key: SwitchLambda, private val items: List<MallInvoiceOrder>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
