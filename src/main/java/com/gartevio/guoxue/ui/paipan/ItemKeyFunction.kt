/*
 * Adapts a two-argument key function to an index lookup by passing the index and the item at it.
 */
package com.gartevio.guoxue.ui.paipan

class ItemKeyFunction(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
