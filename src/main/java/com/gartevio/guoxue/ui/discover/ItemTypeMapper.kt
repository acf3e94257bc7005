package com.gartevio.guoxue.ui.discover

/**
 * Content type of a list item; items have no content type.
 */
internal class ItemTypeMapper(
    private val items: List<Any>,
) : (Int) -> Any? {

    /**
     * Every item gets a null content type, but an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
