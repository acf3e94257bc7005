/*
 * Builds an item key from both the index and items[index] through RowKeyMapper.
 */
package com.gartevio.guoxue.ui.classroom

class IndexedItemKeyLambda(
    private val key: RowKeyMapper,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
