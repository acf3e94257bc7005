package com.gartevio.guoxue.ui.paipan

/**
 * Index lookup over a list of items: reads the item at the given index and yields null.
 */
class ItemAccessor(private val items: List<EditableContentItem>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException; the item read is discarded.
        items[index]
        return null
    }
}
