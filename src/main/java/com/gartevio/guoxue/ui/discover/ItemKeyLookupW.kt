/*
 * Returns key applied to items[i]; out-of-range indexes throw.
 */
package com.gartevio.guoxue.ui.discover

class ItemKeyLookupW<T>(val key: (T) -> Any, val items: List<T>) : (Int) -> Any {
    override fun invoke(i: Int): Any = key.invoke(items[i])
}
