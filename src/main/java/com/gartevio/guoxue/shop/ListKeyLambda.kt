/*
 * Turns an index into an invoice row key by passing items[index] to key.
 */
package com.gartevio.guoxue.shop

import app.painter.SelectorFunction

/** 发票行 key。 */
private class ListKeyLambda(private val key: SelectorFunction, private val items: List<MallInvoice>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
