/*
 * Maps an index to a content type by passing the item at that index to the wrapped function; an
 * out-of-range index throws.
 */
package com.gartevio.guoxue.ui.discover

import java.util.ArrayList

class IndexedContentType(
    private val contentType: NullResultLambda2,
    private val items: ArrayList<*>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
