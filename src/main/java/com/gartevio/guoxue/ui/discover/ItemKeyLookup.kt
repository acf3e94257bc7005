/*
 * Turns an index into a non-null key from items[i].
 */
package com.gartevio.guoxue.ui.discover

class ItemKeyLookup<T>(val key: (T) -> Any, val items: List<T>) : (Int) -> Any {
    override fun invoke(i: Int): Any = key.invoke(items[i])
}
