/*
 * Maps an index to an item key by applying the wrapped key mapper to the item at that index; an
 * out-of-range index throws.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.course.ItemKeyMapper
import java.util.ArrayList

class IndexedItemKey(
    private val key: ItemKeyMapper,
    private val items: ArrayList<*>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
