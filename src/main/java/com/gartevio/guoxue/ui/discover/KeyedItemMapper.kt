package com.gartevio.guoxue.ui.discover

/**
 * Maps a list index to the item key.
 */
internal class KeyedItemMapper(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    /**
     * An index outside items throws; the key function receives both index and item.
     */
    override fun invoke(index: Int): Any {
        return key(index, (items[index] as Any))
    }

}
