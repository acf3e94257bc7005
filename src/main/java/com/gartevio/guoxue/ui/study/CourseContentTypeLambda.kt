package com.gartevio.guoxue.ui.study

/** Maps a list index to the content type of the item at that index. */
class CourseContentTypeLambda(
    private val contentType: NullContentType,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * contentType is NullContentType, so this is always null. The list lookup still throws on a
     * bad index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
