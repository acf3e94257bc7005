package com.gartevio.guoxue.ui.paipan

class ItemKeyLambda(
    private val key: ItemIdFunction,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws for an index outside items. The key function gets both the index and the element.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
