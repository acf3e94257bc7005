package com.gartevio.guoxue.ui.discover

/**
 * Content type of a grid item; items have no content type.
 */
internal class GridItemTypeMapper(
    private val items: List<Any>,
) : (Int) -> Any? {

    /**
     * Every grid item gets a null content type, but an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
