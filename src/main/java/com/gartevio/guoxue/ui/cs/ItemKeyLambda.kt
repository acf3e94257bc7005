/*
 * Resolves an index to its item and returns the key that MappingInvoker gives that item.
 */
package com.gartevio.guoxue.ui.cs

import com.gartevio.guoxue.data.MappingInvoker

internal class ItemKeyLambda(
    private val key: MappingInvoker,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? = key(items[value])
}
