/*
 * Turns a LazyColumn index into a content type by looking up that list item.
 */
package com.gartevio.guoxue.shop

/** LazyColumn items 的 contentType：按下标取出列表项，再交给 contentType 求值 */
class IndexedItemMapper<RawItem, RenderedItem : Any>(
        private val contentType: (RawItem) -> RenderedItem,
        private val items: List<RawItem>
) : Function1<Int, RenderedItem> {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): RenderedItem = contentType(items[index])
}
