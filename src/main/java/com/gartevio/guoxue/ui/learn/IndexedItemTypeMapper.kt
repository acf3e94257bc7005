/*
 * Maps an index to a content type, which NullOutputFunction makes always null.
 */
package com.gartevio.guoxue.ui.learn

class IndexedItemTypeMapper(
    private val contentType: NullOutputFunction,
    private val items: List<Any>,
) : (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
