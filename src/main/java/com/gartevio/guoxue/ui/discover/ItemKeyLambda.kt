/*
 * Turns a list index into a key by passing items[index] to the MappingInvoker.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MappingInvoker

class ItemKeyLambda(
    private val key: MappingInvoker,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
