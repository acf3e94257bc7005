package com.gartevio.guoxue.ui.discover

/**
 * LazyList content type lambda: takes an Int index and returns `contentType(item)`.
 *
 * @property contentType the contentType lambda applied to each item
 * @property items the list of items
 */
class ContentTypeLambda(
    private val contentType: NullResultLambda,
    private val items: List<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        // Even though the result is null for every item, items[index] is still read, so an
        // out-of-range index throws.
        return contentType.invoke(items[index])
    }
}
