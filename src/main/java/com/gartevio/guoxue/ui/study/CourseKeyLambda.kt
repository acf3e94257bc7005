package com.gartevio.guoxue.ui.study

/** Maps a list index to the key of the item at that index. */
class CourseKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Applies key to the item at index. An index outside items throws instead of returning null.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
