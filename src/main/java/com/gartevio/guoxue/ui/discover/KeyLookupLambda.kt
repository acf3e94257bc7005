package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.shop.ShopMappingLambda

/**
 * LazyList key lambda: takes an Int index and returns `key(item)`.
 *
 * @property key the key lambda applied to each item
 * @property items the list of items
 */
class KeyLookupLambda(
    private val key: ShopMappingLambda,
    private val items: List<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The index must lie within items, otherwise this throws IndexOutOfBoundsException.
        // LazyList keys must be unique across all items.
        val index = (p1 as Number).toInt()
        return key.invoke(items[index])
    }
}
